/*
 * Checks SplashActivity: it downloads the app's JSON from a ContentServer, fills Cfg, stores the
 * bonus in "prefs" and opens MainActivity with every item. Failed or malformed content, leaving
 * early and a missing network are each checked for what the splash opens and which dialog it
 * shows. The expected values are read from the same JSON file that the server serves, so the
 * assertions follow that file. The last two tests call Network's Base64 and connection helpers by
 * reflection.
 */
package com.rendatix.apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.rendatix.host.App;
import com.rendatix.stubs.ContentServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppCase {

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> splash() throws Exception {
        // setup takes the splash through creation to resumed, which starts its delay and download.
        return Robolectric.buildActivity((Class<Activity>) cls("Activity%s.SplashActivity")).setup();
    }

    /** The intent that the splash opens once its delay and download are over. */
    private static Intent handOver() throws Exception {
        Activity splash = splash().get();
        // Waits up to 10 seconds for the splash to finish, then takes the intent it started.
        assertTrue(App.waitFor(splash::isFinishing, 10000));
        Intent intent = started();
        assertTrue(intent.getComponent().getClassName().endsWith(".MainActivity"));
        return intent;
    }

    /**
     * Reads a static Cfg field, as the read-side twin of AppCase.cfg.
     */
    private static Object cfg(String field) throws Exception {
        return cls("Cfg").getField(field).get(null);
    }

    @Test
    public void splashFillsCfgStoresTheBonusAndOpensMainWithEveryItem() throws Exception {
        JSONObject content = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.CONTENT, appName() + ".json").toPath())));
        ContentServer server = new ContentServer(url(""), ContentServer.CONTENT);
        List<?> list;
        try {
            list = (List<?>) handOver().getSerializableExtra("list");
        } finally {
            server.stop();
        }
        // Each pair maps a Cfg field to its key in the JSON.
        String[][] fields = {{"startapp", "startAppId"}, {"admobBanner", "banner"}, {"admobInter", "inter"},
                {"admobReward", "reward"}, {"marketUrl", "marketurl"}, {"developerEmail", "devmail"}};
        for (String[] field : fields) {
            assertEquals(field[0], content.getString(field[1]), cfg(field[0]));
        }
        assertEquals(content.getBoolean("ads"), cfg("ADS"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        JSONObject bonus = content.getJSONObject("bonus");
        assertEquals(bonus.getString("title"), prefs.getString("bonusTitle", null));
        assertEquals(bonus.getString("text"), prefs.getString("bonusText", null));
        assertEquals(bonus.getString("picbig"), prefs.getString("bonusImage", null));

        JSONArray data = content.getJSONArray("data");
        // More than two items, so an order or count mistake cannot pass unnoticed.
        assertTrue(data.length() > 2);
        assertEquals(data.length(), list.size());
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            assertEquals(item.getString("title"), get(list.get(i), "Title"));
            assertEquals(item.getString("text"), get(list.get(i), "Text"));
            assertEquals(item.getString("picsmall"), get(list.get(i), "ImageSmall"));
            assertEquals(item.getString("picbig"), get(list.get(i), "ImageBig"));
        }
    }

    /** Runs the splash through its delay and download, which must end in the retry dialog and open nothing. */
    private static void asksToRetry() throws Exception {
        // Remembers the current dialog so the wait can tell when a new one appears.
        Object before = ShadowDialog.getLatestDialog();
        splash();
        assertTrue(App.waitFor(() -> ShadowDialog.getLatestDialog() != before, 10000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
    }

    @Test
    public void failedOrMalformedDownloadAsksToRetry() throws Exception {
        // No server is running yet, so this download fails.
        asksToRetry();

        // The folder holds no JSON file for this app, so the server has nothing valid to return.
        File folder = new File("target/malformed");
        folder.mkdirs();
        new File(folder, appName() + ".json").delete();
        ContentServer server = new ContentServer(url(""), folder);
        try {
            asksToRetry();
            JSONObject content = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.CONTENT, appName() + ".json").toPath())));
            JSONArray data = content.getJSONArray("data");
            // Dropping picbig from the last item only must still reject the whole download.
            data.getJSONObject(data.length() - 1).remove("picbig");
            Files.write(new File(folder, appName() + ".json").toPath(), content.toString().getBytes());
            asksToRetry();
        } finally {
            server.stop();
        }
    }

    @Test
    public void leavingTheSplashWithinItsDelayOpensNothing() throws Exception {
        ActivityController<Activity> controller = splash();
        // Back is pressed and the activity destroyed well before the 1.5-second wait ends, so
        // nothing may open afterwards.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        App.waitFor(() -> false, 1500);
        assertNull(started());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkAsksToRetryOrClose() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every network disconnected, so no network reports CONNECTED.
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ActivityController<Activity> controller = splash();
        Activity first = controller.get();
        App.waitFor(() -> false, 1100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so only its buttons leave it.
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button must replace the activity with a new instance, which shows the same
        // dialog again as a new dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> false, 1100);
        Activity second = controller.get();
        assertNotSame(first, second);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        // The negative button finishes the splash without opening anything.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(App.waitFor(second::isFinishing, 1000));
        assertNull(started());
    }

    @Test
    public void networkDecodesBase64OrGivesNull() throws Exception {
        Method decode = cls("Utils%s.Network").getMethod("decodeBase64", String.class);
        // "aGk=" decodes to "hi"; "a!" is not valid Base64, so decodeBase64 catches the error and
        // returns null.
        assertEquals("hi", decode.invoke(null, "aGk="));
        assertNull(decode.invoke(null, "a!"));
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveNetwork() throws Exception {
        Method isConnect = cls("Utils%s.Network").getMethod("isConnect", Context.class);
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric provides an active network by default; with it set to null, isConnect takes
        // its null branch and returns false.
        assertEquals(true, isConnect.invoke(null, context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(false, isConnect.invoke(null, context));
    }
}
