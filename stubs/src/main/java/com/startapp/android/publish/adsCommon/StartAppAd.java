// Stand-in for the StartApp SDK, which can't be had here: showing an ad writes a log line, and a
// rewarded video "plays" to its end at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;
    private boolean loaded;
    private AdMode mode;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(AdMode mode) {
        this.mode = mode;
        loaded = true;
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("StartApp", (mode == AdMode.REWARDED_VIDEO ? "rewarded video" : "interstitial")
                + " shown: " + StartAppSDK.appId);
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
    }
}
