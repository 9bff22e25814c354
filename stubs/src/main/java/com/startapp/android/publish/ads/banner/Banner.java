// Stand-in for the StartApp SDK, which can't be had here: a plain 50dp bar with the word "Ad".
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0xD8, 0x43, 0x15));
        setHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        // The ad "arrives" on the main thread once the caller has added the banner.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(Banner.this);
            }
        });
    }
}
