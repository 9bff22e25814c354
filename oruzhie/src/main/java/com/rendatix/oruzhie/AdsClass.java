/*
 * Static helpers shared by every screen for ads and for the rate dialog. Each ad kind picks its
 * network from Cfg: an AdMob unit id is used when it is non-empty, otherwise StartApp when its id
 * is non-empty, otherwise nothing happens. Screens call loadInter and loadReward in onCreate,
 * which replace the static ad objects with ones bound to that screen, and later call showInter or
 * showReward, which show a loaded ad and then start the next load. showInter and loadBanner act
 * only while Cfg.ADS is set; loadInter, loadReward and showReward do not check it.
 */
package com.rendatix.oruzhie;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.rendatix.oruzhie.Activityoruzhie.BonusActivity;

public class AdsClass {

    /**
     * Set only by loadInter; every other load builds its own request.
     */
    public static AdRequest adRequest;
    public static InterstitialAd interstitialAd;
    public static RewardedVideoAd rewardedVideoAd;
    /**
     * These stay null until loadInter or loadReward takes the StartApp branch.
     */
    public static StartAppAd startAppAd;
    public static StartAppAd startAppRewardAd;


    public static void loadInter(final Context context){

        // AdMob wins when both ids are set. showInter uses the same order, so for unchanged Cfg
        // values the two always pick the same network.
        if (Cfg.admobInter!=null && !Cfg.admobInter.equals("")){

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Cfg.admobInter);
            // The addTestDevice entries mark devices that should receive test ads instead of live
            // ones.
            adRequest = new AdRequest.Builder().
                    addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE").
                    addTestDevice("2BDA60DF3775FE30088246B20A878420").
                    build();
            interstitialAd.loadAd(adRequest);

        }else if(Cfg.startapp!=null && !Cfg.startapp.equals("")){

            StartAppSDK.init(context, Cfg.startapp, true);
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd();

        }



    }

    public static void showInter(){
        // While Cfg.ADS is false nothing is shown or reloaded.
        if (Cfg.ADS){
            if(Cfg.admobInter!=null && !Cfg.admobInter.equals("")){
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    // A fresh request follows every call, whether or not an ad was shown, so the
                    // next call has one ready. Before any loadInter there is nothing to reload.
                    interstitialAd.loadAd(new AdRequest.Builder().
                            addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE").
                            addTestDevice("2BDA60DF3775FE30088246B20A878420").
                            build());
                }
            }else if(Cfg.startapp!=null && !Cfg.startapp.equals("")){
                // Shows and then reloads the StartApp interstitial created by loadInter.
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        }

    }

    /**
     * Adds a fresh banner view to the given layout on every call. The AdMob banner is hidden after
     * a failed load and shown again when a load succeeds; the StartApp banner is toggled the same
     * way through its listener.
     */
    public static void loadBanner(final Context context, LinearLayout layout){
        if (Cfg.ADS){
            if(Cfg.admobBanner!=null && !Cfg.admobBanner.equals("")) {
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Cfg.admobBanner);
                // Added to the layout before the request is sent; the listener below sets its
                // visibility once the load ends.
                layout.addView(adView);
                adView.loadAd(new AdRequest.Builder().
                        addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE").
                        addTestDevice("2BDA60DF3775FE30088246B20A878420").
                        build());
                adView.setAdListener(new AdListener(){

                    @Override
                    public void onAdFailedToLoad(int error) {
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                });
            }else if(Cfg.startapp!=null && !Cfg.startapp.equals("")){
                Banner startAppBanner = new Banner(context, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClick(View view) {

                    }
                });

                layout.addView(startAppBanner);
            }
        }

    }


    /**
     * Loads a rewarded video whose completion opens BonusActivity from the given context. Only the
     * completion callback acts: being rewarded, closing early or a failed load does nothing, so
     * reaching the bonus needs a video played to its end.
     */
    public static void loadReward(final Context context){

        if (Cfg.admobReward!=null && !Cfg.admobReward.equals("")){

            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedVideoAd.loadAd(Cfg.admobReward,
                    new AdRequest.Builder()
                            .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE").
                                    addTestDevice("2BDA60DF3775FE30088246B20A878420").
                                    build());



            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {

                }

                @Override
                public void onRewarded(RewardItem reward) {
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Uses the context captured when this listener was made, so the bonus opens
                    // from the screen that loaded the video.
                    context.startActivity(new Intent(context, BonusActivity.class));
                }
            });

        }else if(Cfg.startapp!=null && !Cfg.startapp.equals("")){

            startAppRewardAd = new StartAppAd(context);
            startAppRewardAd.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    context.startActivity(new Intent(context, BonusActivity.class));
                }
            });

            // Loads in rewarded-video mode; showReward reloads in the same mode after each show.
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }



    }

    /**
     * Mirrors showInter for the rewarded video: it shows the video if loaded and always requests
     * the next one. It expects loadReward to have run first for the same network.
     */
    public static void showReward(){
        if (Cfg.admobReward!=null && !Cfg.admobReward.equals("")){
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
            rewardedVideoAd.loadAd(Cfg.admobReward,
                    new AdRequest.Builder().
                            addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE").
                            addTestDevice("2BDA60DF3775FE30088246B20A878420").
                            build());

        }else if(Cfg.startapp!=null && !Cfg.startapp.equals("")){
            startAppRewardAd.showAd();
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    /**
     * Opens a dialog without a title and with two buttons: rating opens the store page for this
     * app's package, and feedback opens a mail chooser addressed to Cfg.developerEmail. Each
     * button closes the dialog after starting its intent.
     */
    public static void showDialogRate(final Context context) {

        final String appPackage = context.getPackageName();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.buttonPopup1:
                        try {
                            // The market: link needs a store app; without one,
                            // ActivityNotFoundException switches to the web page for the same
                            // package.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +appPackage)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                        }
                        dialog.dismiss();
                        break;
                    case R.id.buttonPopup2:
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        // Address and subject are percent-encoded, so a space in the subject
                        // string becomes %20 inside the mailto URI.
                        emailIntent.setData(Uri.parse("mailto:" + Uri.encode(Cfg.developerEmail) +
                                "?subject=" + Uri.encode(context.getResources().getString(R.string.project_mail))));
                        context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.title_dialog_email)));
                        dialog.dismiss();
                        break;
                }
            }
        };

        Button rating = dialog.findViewById(R.id.buttonPopup1);
        Button feedback = dialog.findViewById(R.id.buttonPopup2);
        rating.setOnClickListener(clickListener);
        feedback.setOnClickListener(clickListener);

        dialog.show();

    }



}
