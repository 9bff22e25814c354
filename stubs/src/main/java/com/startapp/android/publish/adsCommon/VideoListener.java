// Stand-in for the StartApp SDK, which can't be had here: only the members that the apps call.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

    void onVideoCompleted();
}
