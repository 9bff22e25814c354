/*
 * Checks that banners, the bonus button's video step and interstitials follow Cfg.ADS and
 * whichever ad ids are non-empty. Each test sets Cfg fields by reflection through AppCase.cfg,
 * builds screens with start or main, and then reads either the first child of the screen's
 * "layoutAdView" layout or the count of log lines beginning with "interstitial shown". Every test
 * relies on resetApp having run first, so ADS starts off and every ad id starts as an empty
 * string.
 */
package com.rendatix.apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.rendatix.host.App;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppCase {

    /**
     * Gives all three AdMob ids non-empty values; startapp keeps the empty string set by resetApp.
     */
    private static void admob() throws Exception {
        cfg("admobBanner", "banner-unit");
        cfg("admobInter", "inter-unit");
        cfg("admobReward", "reward-unit");
    }

    private static View banner(Activity activity) throws Exception {
        // The condition never holds, so this call is only a pause before the layout is read.
        App.waitFor(() -> false, 50);
        ViewGroup layout = App.view(activity, "layoutAdView");
        // Null means the screen added no banner at all.
        return layout.getChildCount() == 0 ? null : layout.getChildAt(0);
    }

    private static long interstitialsShown() {
        // Counts every matching log line since the last ShadowLog.clear, so callers clear the log
        // before the step they measure.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("interstitial shown")).count();
    }

    @Test
    public void everyScreenShowsTheBannerOfItsNetworkOnlyWithAdsOn() throws Exception {
        admob();
        Intent detail = new Intent().putExtra("image", url("img/big.png"));
        // ADS is still false from resetApp, so even with AdMob ids set no banner is added.
        assertNull(banner(main(item("First", ""))));
        cfg("ADS", true);
        for (Activity screen : new Activity[] {main(item("First", "")), start("DetailActivity", detail), start("BonusActivity", new Intent())}) {
            View banner = banner(screen);
            assertTrue(banner instanceof AdView);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }

        // An empty AdMob id with a non-empty StartApp id must switch the banner to StartApp's
        // Banner view.
        cfg("admobBanner", "");
        cfg("startapp", "app-id");
        View banner = banner(main(item("First", "")));
        assertTrue(banner instanceof Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bonusWithAdsOnOpensAfterAdMobVideo() throws Exception {
        admob();
        cfg("ADS", true);
        click(main(item("First", "")), "buttonBar3");
        assertEquals("BonusActivity", startedName());
    }

    @Test
    public void bonusWithAdsOnOpensAfterStartAppVideo() throws Exception {
        cfg("startapp", "app-id");
        cfg("ADS", true);
        click(main(item("First", "")), "buttonBar3");
        assertEquals("BonusActivity", startedName());
    }

    @Test
    public void itemMoreAndBackShowInterstitialsOnlyWithAdsOn() throws Exception {
        // Covers four runs: each network with ads off, then with ads on.
        for (String network : new String[] {"admobInter", "startapp"}) {
            for (boolean ads : new boolean[] {false, true}) {
                // @Before runs once per test method, so each run resets Cfg itself.
                resetApp();
                cfg(network, "inter-" + network);
                cfg("ADS", ads);
                ShadowLog.clear();
                Activity main = main(item("First", ""));
                row(main, 0).performClick();
                // The log is cleared once per run, so the expected counts add up: 1 after the row
                // tap, 2 after "more", 3 after back.
                assertEquals(network + " item", ads ? 1 : 0, interstitialsShown());
                Activity detail = start("DetailActivity", started());
                click(detail, "buttonBar2");
                assertEquals(network + " more", ads ? 2 : 0, interstitialsShown());
                detail.onBackPressed();
                assertEquals(network + " back", ads ? 3 : 0, interstitialsShown());
            }
        }
    }

    @Test
    public void interstitialShownBeforeAnyLoadShowsNothing() throws Exception {
        cfg("admobInter", "inter-unit");
        cfg("ADS", true);
        // Clearing the static ad makes showInter run as if no interstitial had loaded yet.
        cls("AdsClass").getField("interstitialAd").set(null, null);
        ShadowLog.clear();
        cls("AdsClass").getMethod("showInter").invoke(null);
        assertEquals(0, interstitialsShown());
    }
}
