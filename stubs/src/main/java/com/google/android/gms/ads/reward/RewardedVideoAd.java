// Stand-in for the AdMob SDK, which can't be had here: a loaded video "plays" at once, giving the
// listener the callbacks of a video watched to its end.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private String adUnitId;

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return adUnitId != null;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (adUnitId == null) {
            return;
        }
        Log.i("AdMob", "rewarded video shown: " + adUnitId);
        adUnitId = null;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        }
    }
}
