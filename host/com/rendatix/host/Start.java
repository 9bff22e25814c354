// The host's part of ./start: with the content server stand-in up, it creates the manifest's
// content providers, starts the manifest's launcher activity as a device does, follows it into the
// screen that it opens, waits for the thumbnails, then prints that screen and saves a screenshot.
package com.rendatix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatix.stubs.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServer server = new ContentServer(app.getString(App.id("string", "url_content")), ContentServer.CONTENT);
        try {
            App.createProviders();
            PackageManager pm = app.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
            Activity activity;
            // Each pass builds the intent's activity through create, start and resume, runs the
            // main thread for up to 5000 ms until it finishes, then takes the activity it started.
            // For example, a splash that finishes after starting its list screen leads to a second
            // pass. That screen stays open, so the loop ends there.
            do {
                System.out.println("start: " + intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                final Activity shown = activity;
                // The lambda needs an effectively final copy because activity is reassigned on
                // every pass.
                App.waitFor(() -> shown.isFinishing(), 5000);
                intent = shadowOf(app).getNextStartedActivity();
            } while (activity.isFinishing() && intent != null);

            final List<ImageView> images = new ArrayList<>();
            View root = activity.getWindow().getDecorView();
            // This first pass only gathers the visible image views. If there are none, allMatch
            // holds at once and the wait below ends after one step.
            collect(root, images, false);
            App.waitFor(() -> images.stream().allMatch(App::loaded), 15000);
            // With print set, no images are added, so this pass only prints the texts shown once
            // the pictures have loaded.
            collect(root, images, true);
            ViewGroup banner = App.view(activity, "layoutAdView");
            // Prints the class of the first view that an ad network added to the banner layout, or
            // "none" when the layout is missing or empty.
            System.out.println("banner: " + (banner != null && banner.getChildCount() > 0
                    ? banner.getChildAt(0).getClass().getName() : "none"));

            // The bitmap takes the decor view's laid-out size, so the screenshot covers the whole
            // window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/" + app.getPackageName() + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        } finally {
            // The server is stopped even when a step above throws.
            server.stop();
        }
    }

    /** Gathers the image views under view; with print, prints each text shown, with its view's id. */
    private static void collect(View view, List<ImageView> images, boolean print) {
        // A view that is not visible is skipped along with its whole subtree, both for gathering
        // and for printing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ImageView && !print) {
            images.add((ImageView) view);
        }
        if (view instanceof TextView && print && ((TextView) view).getText().length() > 0) {
            // A view with no id has a negative id, so it is labelled by its class's simple name
            // instead.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), images, print);
            }
        }
    }
}
