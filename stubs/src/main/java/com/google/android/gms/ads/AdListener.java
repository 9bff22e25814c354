// Stand-in for the AdMob SDK, which can't be had here: only the members that the apps call.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
