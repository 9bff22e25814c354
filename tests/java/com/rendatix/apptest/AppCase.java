/*
 * Base class for the app tests, run by Robolectric with native graphics. resetApp runs before each
 * test and leaves a known state: empty ad ids, ads off, fixed contact values, and bonus entries in
 * the "prefs" store. The helpers reach the app's classes only by name, built from App.pkg() and
 * the app's name, and they create items and read their properties by reflection, so the same tests
 * build against every app module. Screens are built with start or main, and started and
 * startedName read the activities those screens went on to open.
 */
package com.rendatix.apptest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendatix.host.App;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Runs in each app's module, against that app's own classes, with no ads and nothing loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppCase {

    /**
     * The tests compare the mail intent against this address and the "more" intent against this
     * URL.
     */
    static final String EMAIL = "dev@example.com";
    static final String MARKET = "https://example.com/more";

    @Before
    public void resetApp() throws Exception {
        App.createProviders();
        // Cfg's own defaults are null; empty strings are set here instead, and a test turns a
        // network on by giving it a non-empty id.
        for (String field : new String[] {"startapp", "admobBanner", "admobInter", "admobReward"}) {
            cfg(field, "");
        }
        cfg("ADS", false);
        cfg("developerEmail", EMAIL);
        cfg("marketUrl", MARKET);
        // commit writes synchronously, so a bonus screen built right after this reads these
        // values.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("bonusTitle", "Bonus title").putString("bonusText", "Bonus text")
                .putString("bonusImage", url("img/bonus.png")).commit();
    }

    /** The running app's name: the last part of its package, as in "tank". */
    static String appName() {
        // The greedy pattern removes everything up to the last dot: "com.rendatix.tank" gives
        // "tank".
        return App.pkg().replaceAll(".*\\.", "");
    }

    /** A class of the running app: "Cfg", or "Activity%s.MainActivity" with %s the app's name. */
    static Class<?> cls(String name) throws ClassNotFoundException {
        // For the tank app, "Utils%s.Network" becomes com.rendatix.tank.Utilstank.Network.
        return Class.forName(App.pkg() + "." + String.format(name, appName()));
    }

    /** Sets a field of the running app's Cfg. */
    static void cfg(String field, Object value) throws Exception {
        // Null is passed as the target because the Cfg fields are static.
        cls("Cfg").getField(field).set(null, value);
    }

    static String url(String file) {
        // Swaps the last path segment of the app's url_content string: a value ending in
        // "/data.json" with file "img/big.png" ends in "/img/big.png", and file "" leaves only the
        // folder.
        return RuntimeEnvironment.getApplication().getString(App.id("string", "url_content")).replaceFirst("[^/]*$", file);
    }

    static Object item(String title, String imageSmall) throws Exception {
        // Text is always the title plus " text" and ImageBig is always the same big image, so
        // tests can predict them.
        Object item = cls("Models%s.Item").getConstructor().newInstance();
        for (String[] value : new String[][] {{"Title", title}, {"Text", title + " text"},
                {"ImageSmall", imageSmall}, {"ImageBig", url("img/big.png")}}) {
            item.getClass().getMethod("set" + value[0], String.class).invoke(item, value[1]);
        }
        return item;
    }

    static Object get(Object item, String property) throws Exception {
        // For property "ImageBig" this calls getImageBig().
        return item.getClass().getMethod("get" + property).invoke(item);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(String name, Intent intent) throws Exception {
        Class<T> cls = (Class<T>) cls("Activity%s." + name);
        // setClass points the caller's intent at the named activity; a null intent stays null, and
        // setup takes the activity through creation to resumed.
        return Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** MainActivity as the splash opens it, with the given items, or none. */
    static Activity main(Object... items) throws Exception {
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        // With no items the "list" extra is null, which is the case where the main screen keeps
        // its progress bar.
        return start("MainActivity", new Intent().putExtra("list", items.length == 0 ? null : (Serializable) list));
    }

    static View row(Activity main, int position) {
        RecyclerView recycler = App.view(main, "recyclerview");
        // Returns null for a position that has not been laid out.
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    static void click(Activity activity, String id) {
        App.view(activity, id).performClick();
    }

    static Intent started() {
        // Takes the next intent off Robolectric's queue of started activities, so a second call
        // does not return the same one, and null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedName() {
        Intent intent = started();
        // The short class name may carry a package prefix, as in ".Activitytank.BonusActivity";
        // only "BonusActivity" is kept.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
