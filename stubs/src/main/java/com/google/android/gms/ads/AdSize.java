// Stand-in for the AdMob SDK, which can't be had here: only the members that the apps call.
package com.google.android.gms.ads;

public class AdSize {

    /** As wide as the screen and 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
