/*
 * Static helpers for interstitial, banner and rewarded video ads, plus a rate-or-feedback dialog.
 * For each ad format, a non-empty AdMob unit id in Cfg is used first; otherwise a non-empty
 * StartApp id is used; with neither, the call does nothing. The load methods create the ad objects
 * and keep them in static fields, which the show methods then use. Each show method requests the
 * next ad straight away, so loadInter and loadReward must run before showInter and showReward.
 * Only the banner and interstitial-show paths check Cfg.ADS.
 */
package com.rendatix.tank;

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
import com.rendatix.tank.Activitytank.BonusActivity;
import com.rendatix.tank.R;

public class AdsClass {

    //admob declare
    public static InterstitialAd interstitialAd;
    /**
     * Only loadInter assigns this request; every later interstitial request is built anew where it
     * is sent.
     */
    public static AdRequest adRequest;
    /**
     * Set by loadReward from the shared MobileAds instance; showReward calls it directly and so
     * needs loadReward to have run with an AdMob id.
     */
    public static RewardedVideoAd rewardedVideoAd;

    //startapp declare
    public static StartAppAd startAppAd;
    /**
     * A separate StartAppAd from startAppAd, so the rewarded video and the interstitial each load
     * and show on their own.
     */
    public static StartAppAd startAppRewardAd;

//loadInter
    public static void loadInter(final Context context) {
        // There is no Cfg.ADS check here, so an interstitial is loaded even when showInter would
        // never display it.
        if (Cfg.admobInter != null && !Cfg.admobInter.equals("")) {
        	interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Cfg.admobInter);
            // The devices listed as test devices receive test ads instead of live ones.
            adRequest = new AdRequest.Builder()
                .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                .build();
        	interstitialAd.loadAd(adRequest);
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            // StartAppSDK.init is called only in this branch anywhere in this class.
            StartAppSDK.init(context,Cfg.startapp,true);
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd();
        }
    }
//showInter
    public static void showInter() {
        // When Cfg.ADS is false, nothing is shown and no new ad is requested.
        if (Cfg.ADS) {
            if (Cfg.admobInter != null && !Cfg.admobInter.equals("")) {
                // This is null until loadInter has run with an AdMob id, in which case the call
                // simply does nothing.
                if(interstitialAd != null)
                {
                    if(interstitialAd.isLoaded())
                    {
                            interstitialAd.show();
                    }
                    // A fresh request goes out on every call once loadInter has made the ad,
                    // whether or not one was shown, so the next call can find one ready.
                    interstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                        .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                        .build());
                }
            } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
                // This path uses startAppAd without a null check, so loadInter must first have
                // taken its StartApp branch.
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        }
    }

    //loadBanner
    public static void loadBanner(final Context context, final LinearLayout bannerLayout) {
        if (Cfg.ADS) {
            if (Cfg.admobBanner != null && !Cfg.admobBanner.equals("")) {
                // A new AdView is added on every call, so calling twice with the same layout
                // leaves two banners in it.
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Cfg.admobBanner);
                bannerLayout.addView(adView);
                adView.loadAd(new AdRequest.Builder()
                        .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                        .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                        .build());

                // Loading completes asynchronously, so a listener set just after loadAd still
                // receives the result; a failed banner is set to GONE so it takes no space.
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
                // The StartApp banner follows the same rule: it is shown once an ad arrives and
                // removed from the layout if none comes.
                bannerLayout.addView(new Banner(context, new BannerListener() {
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
                }));
            }
        }
    }

    //loadReward
    public static void loadReward(final Context context) {
        // Unlike the banner, the rewarded path has no Cfg.ADS check.
        if (Cfg.admobReward != null && !Cfg.admobReward.equals("")) {
                    // The shared instance is returned, so each call replaces the listener set by
                    // the one before.
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                    rewardedVideoAd.loadAd(Cfg.admobReward, new AdRequest.Builder()
                        .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                        .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                    .build());
                    // Only onRewardedVideoCompleted has a body; the other callbacks, onRewarded
                    // included, ignore their events.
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
                            // The bonus screen is opened when the video finishes, using the
                            // context passed to loadReward.
                            context.startActivity(new Intent(context, BonusActivity.class));

                        }
                    });
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            startAppRewardAd = new StartAppAd(context);
            // The listener is attached before loading, so completion of this rewarded video opens
            // BonusActivity just as in the AdMob branch.
            startAppRewardAd.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    context.startActivity(new Intent(context, BonusActivity.class));
                }
            });
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    //showReward
    public static void showReward() {
        if (Cfg.admobReward != null && !Cfg.admobReward.equals("")) {
            // A new request follows whether or not an ad was ready, so a call made too early still
            // prepares one for the next call.
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
            rewardedVideoAd.loadAd(Cfg.admobReward, new AdRequest.Builder()
                    .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                    .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                    .build());
        } else if (Cfg.startapp != null && !Cfg.startapp.equals("")) {
            // The StartApp branch expects startAppRewardAd to have been created by loadReward.
            startAppRewardAd.showAd();
            startAppRewardAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    //showDialogRate
    public static void showDialogRate(final Context context) {

        // The app's own package name builds both the store-app link and the web link.
        final String appPackage = context.getPackageName();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);

        Button rating = dialog.findViewById(R.id.buttonPopup1);
        Button feedback = dialog.findViewById(R.id.buttonPopup2);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and tells them apart by view id.
                switch (v.getId()) {

                    case R.id.buttonPopup1:
                        try {
                            // The market: link needs an app that handles it; when none does,
                            // ActivityNotFoundException falls back to the web page for the same
                            // package.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                        }
                        dialog.dismiss();
                        break;

                    case R.id.buttonPopup2:
                        Intent email = new Intent(Intent.ACTION_SENDTO);
                        // Uri.encode escapes the address and the subject for the mailto URI; a
                        // space in the subject, for example, becomes %20.
                        email.setData(Uri.parse("mailto:" + Uri.encode(Cfg.developerEmail) + "?subject=" + Uri.encode(context.getResources().getString(R.string.project_mail))));
                        // The chooser lets the user pick which mail app sends the feedback, using
                        // a title from resources.
                        context.startActivity(Intent.createChooser(email, context.getResources().getString(R.string.title_dialog_email)));
                        dialog.dismiss();
                        break;
                }
            }
        };

        rating.setOnClickListener(clickListener);
        feedback.setOnClickListener(clickListener);
        dialog.show();
    }
}
