/*
 * Picks one of two ad networks for interstitials, banners and rewarded videos, preferring AdMob
 * whenever its unit id in Cfg is non-null and non-empty and otherwise falling back to StartApp
 * when its app id is set. The load methods create the ad objects and keep them in static fields,
 * which the matching show methods reuse, so loadInter and loadReward must run before showInter and
 * showReward. After each show call, the next ad is requested right away. A finished rewarded video
 * opens BonusActivity, and a separate dialog offers rating the app or e-mailing feedback.
 */
package com.rendatix.slajm;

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
import com.rendatix.slajm.Activityslajm.BonusActivity;

public class AdsClass {
    /**
     * These static fields are shared between load and show calls; each stays null until its load
     * method takes the branch that creates it.
     */
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;
    public static RewardedVideoAd rewardedVideoAd;
    public static StartAppAd startAppAd;
    public static StartAppAd startAppRewardAd;

    /**
     * Unlike loadBanner and showInter, this does not check Cfg.ADS. If both network ids are null
     * or empty, nothing is created and the fields stay null.
     */
    public static void loadInter(final Context context) {
        if (Cfg.admobInter != null && !Cfg.admobInter.equals("")) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Cfg.admobInter);
            // The request is kept in the static adRequest field, but later show calls build fresh
            // requests instead of reusing it.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                    .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                    .build();
            interstitialAd.loadAd(adRequest);
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            // This is the only StartAppSDK.init call in this class, and it runs with the context
            // passed in.
            StartAppSDK.init(context, Cfg.startapp, true);
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd();
        }
    }

    /**
     * Does nothing when Cfg.ADS is false. It shows an ad only if one has already loaded, and it
     * requests the next one once loadInter has made the ad, so a later call has an ad ready.
     */
    public static void showInter() {
        if (Cfg.ADS){
        if (Cfg.admobInter != null && !Cfg.admobInter.equals("")) {
            // A null interstitialAd means loadInter never took the AdMob branch, and the call then
            // does nothing.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                interstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                        .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                        .build());
            }
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            // StartApp's showAd is called without a readiness check, and loadAd right after
            // prepares the next interstitial.
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    }
    }

    /**
     * Each call appends a new banner view to layout, so two calls on the same layout add two
     * banners. Nothing is added when Cfg.ADS is false or neither id is set.
     */
    public static void loadBanner(final Context context, LinearLayout layout) {
        if (Cfg.ADS) {
            if (Cfg.admobBanner != null && !Cfg.admobBanner.equals("")) {
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Cfg.admobBanner);
                layout.addView(adView);
                adView.loadAd(new AdRequest.Builder()
                        .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                        .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                        .build());
                // Views start visible, so the banner stays shown until a failed load sets it to
                // GONE; onAdLoaded makes it visible again.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adView.setVisibility(View.GONE);
                    }
                });
            } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
                // No explicit load call is made for this banner; the listener only toggles the
                // visibility of the view it receives and ignores clicks.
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
     * Like loadInter, this ignores Cfg.ADS, so rewarded videos are prepared even when other ads
     * are switched off.
     */
    public static void loadReward(final Context context) {
        if (Cfg.admobReward != null && !Cfg.admobReward.equals("")) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedVideoAd.loadAd(Cfg.admobReward,
                    new AdRequest.Builder()
                            .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                            .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                            .build());
            // Every callback but onRewardedVideoCompleted is empty, so load failures are silent
            // and no retry happens here; only showReward requests another load.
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
                public void onRewarded(RewardItem rewardItem) {
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // This uses the context captured by loadReward, so BonusActivity is started
                    // from whatever context was passed at load time, not at show time.
                    context.startActivity(new Intent(context, BonusActivity.class));
                }
            });
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            startAppRewardAd = new StartAppAd(context);
            // Gives the StartApp path the same outcome as the AdMob one: a completed video opens
            // BonusActivity.
            startAppRewardAd.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    context.startActivity(new Intent(context, BonusActivity.class));
                }
            });
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    /**
     * Requires loadReward to have run first with the same Cfg ids, because this uses the stored ad
     * objects directly. Cfg.ADS is not consulted.
     */
    public static void showReward() {
        if (Cfg.admobReward != null && !Cfg.admobReward.equals("")) {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
            // A new load is requested whether or not an ad was shown, so a call that finds nothing
            // ready still prepares one for the next call.
            rewardedVideoAd.loadAd(Cfg.admobReward,
                    new AdRequest.Builder()
                            .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                            .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                            .build());
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            startAppRewardAd.showAd();
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    /**
     * Builds a title-less dialog from R.layout.dialog whose two buttons share one click listener
     * that dispatches on the view id; each branch dismisses the dialog after starting its intent.
     */
    public static void showDialogRate(final Context context) {
        final String appPackage = context.getPackageName();
        final Dialog dialog = new Dialog (context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        Button rating = dialog.findViewById(R.id.buttonPopup1);
        Button feedback = dialog.findViewById(R.id.buttonPopup2);

        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.buttonPopup1:
                        try {
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackage)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(
                                    new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                        }
                        dialog.dismiss();
                        break;

                    case R.id.buttonPopup2:
                        // ACTION_SENDTO with a mailto URI limits the choice to e-mail apps.
                        // Address and subject are URI-encoded so spaces or symbols in them don't
                        // break the query, e.g. a space becomes %20.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"
                                + Uri.encode(Cfg.developerEmail)
                                + "?subject="
                                + Uri.encode(context.getResources().getString(R.string.project_mail))));
                        // The chooser is titled from a string resource, so the user always picks
                        // the mail app even if a default is set.
                        context.startActivity(Intent.createChooser(intent,context.getResources().getString(R.string.title_dialog_email)));
                        dialog.dismiss();
                        break;
                }
            }
        };

        rating.setOnClickListener(onClickListener);
        feedback.setOnClickListener(onClickListener);
        dialog.show();
    }
}
