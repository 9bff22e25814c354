// Host glue shared by the three apps' start command and tests: creates the app's content providers,
// finds its views by the names that the app gives them, and lets the main thread run as time passes.
package com.rendatix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class App {

    private App() {
    }

    public static String pkg() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    /** Creates the content providers that the app's manifest declares, as a device does first. */
    public static void createProviders() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ProviderInfo provider : pm.getPackageInfo(pkg(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    public static int id(String type, String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, pkg());
    }

    public static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(id("id", id));
    }

    /** True once Picasso has put the picture that it loaded in the view (not its placeholder). */
    public static boolean loaded(ImageView image) {
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Runs the main thread, with its clock following real time, until done holds or ms pass. */
    public static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        for (long waited = 0; waited < ms; waited += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
