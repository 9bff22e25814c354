/*
 * Checks the main, detail and bonus screens and the bottom-bar buttons with ads off, as resetApp
 * leaves them. Items come from AppCase.item and are handed to MainActivity as the splash would
 * hand them. Thumbnails are served by a ContentServer that is always stopped in a finally block.
 * Which screen or link a tap opened is read from Robolectric's queue of started intents.
 */
package com.rendatix.apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatix.host.App;
import com.rendatix.stubs.ContentServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppCase {

    @Test
    public void mainShowsItemsInTwoColumnsWithThumbnails() throws Exception {
        // Serves the content folder at the app's content URL, so thumbnail URLs built by url
        // resolve.
        ContentServer server = new ContentServer(url(""), ContentServer.CONTENT);
        try {
            // The second item has an empty small-image link, so its row must show the placeholder.
            Activity main = main(item("First", url("img/" + appName() + "1.png")), item("Second", ""),
                    item("Third", url("img/" + appName() + "2.png")));
            RecyclerView recycler = App.view(main, "recyclerview");
            assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
            assertEquals(View.GONE, App.view(main, "progressBar").getVisibility());
            assertEquals(3, recycler.getAdapter().getItemCount());
            // Waits up to 10 seconds until all three row images report loaded.
            assertTrue(App.waitFor(() -> {
                for (int i = 0; i < 3; i++) {
                    if (!App.loaded(row(main, i).findViewById(App.id("id", "imageItem")))) {
                        return false;
                    }
                }
                return true;
            }, 10000));
            // The placeholder's bitmap width tells a placeholder from a downloaded thumbnail: rows
            // 0 and 2 must differ from it and row 1 must match it.
            int placeholderWidth = BitmapFactory.decodeResource(main.getResources(), App.id("drawable", "no_image")).getWidth();
            String[] titles = {"First", "Second", "Third"};
            for (int i = 0; i < 3; i++) {
                View row = row(main, i);
                assertEquals(titles[i], ((TextView) row.findViewById(App.id("id", "titleItem"))).getText().toString());
                int width = ((BitmapDrawable) ((ImageView) row.findViewById(App.id("id", "imageItem"))).getDrawable()).getBitmap().getWidth();
                if (i == 1) {
                    assertEquals(placeholderWidth, width);
                } else {
                    assertNotEquals(placeholderWidth, width);
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void mainWithNoListKeepsTheProgressBar() throws Exception {
        // No items means a null "list" extra, so no adapter is set and the progress bar stays
        // visible.
        Activity main = main();
        assertEquals(View.VISIBLE, App.view(main, "progressBar").getVisibility());
        assertNull(((RecyclerView) App.view(main, "recyclerview")).getAdapter());
    }

    @Test
    public void tappingAnItemOpensItsDetail() throws Exception {
        Object second = item("Second", "");
        Activity main = main(item("First", ""), second);
        row(main, 1).performClick();
        Intent intent = started();
        assertTrue(intent.getComponent().getClassName().endsWith(".DetailActivity"));
        // The detail screen receives the item's big image under "image".
        assertEquals(get(second, "ImageBig"), intent.getStringExtra("image"));

        AppCompatActivity detail = start("DetailActivity", intent);
        assertEquals("Second", detail.getSupportActionBar().getTitle().toString());
        assertEquals("Second text", ((TextView) App.view(detail, "textView")).getText().toString());
    }

    @Test
    public void bonusWithAdsOffOpensTheBonusThatTheSplashStored() throws Exception {
        // With ADS off the bonus button opens BonusActivity directly, with no video first.
        click(main(item("First", "")), "buttonBar3");
        assertEquals("BonusActivity", startedName());

        AppCompatActivity bonus = start("BonusActivity", new Intent());
        // The title and text are the values resetApp stored in "prefs".
        assertEquals("Bonus title", bonus.getSupportActionBar().getTitle().toString());
        assertEquals("Bonus text", ((TextView) App.view(bonus, "textView")).getText().toString());
    }

    @Test
    public void bonusAndDetailWithNoImageLinkShowThePlaceholder() throws Exception {
        // Clearing "prefs" removes the bonus image link, and the detail screen gets an empty link,
        // so both screens must fall back to the placeholder.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear().commit();
        Activity bonus = start("BonusActivity", new Intent());
        Activity detail = start("DetailActivity", new Intent().putExtra("image", ""));
        int placeholderWidth = BitmapFactory.decodeResource(bonus.getResources(), App.id("drawable", "no_image")).getWidth();
        for (Activity screen : new Activity[] {bonus, detail}) {
            ImageView image = App.view(screen, "imageView");
            assertEquals(placeholderWidth, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void rateDialogOpensTheStoreOrItsWebPageAndTheMail() throws Exception {
        String pkg = App.pkg();
        Activity main = main(item("First", ""));
        // With activity checks on, only intents registered with the package manager can start;
        // only the web page is registered at first, so the first tap must open the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(main, "buttonBar1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(App.id("id", "buttonPopup1")).performClick();
        assertEquals(web.getData(), started().getData());
        // Choosing an option also closes the dialog.
        assertFalse(dialog.isShowing());

        // Once the market URI also resolves, the same option must open the store instead of the
        // web page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        click(main, "buttonBar1");
        ShadowDialog.getLatestDialog().findViewById(App.id("id", "buttonPopup1")).performClick();
        assertEquals(market.getData(), started().getData());

        // Checks are turned off so the mail chooser can start without being registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(main, "buttonBar1");
        ShadowDialog.getLatestDialog().findViewById(App.id("id", "buttonPopup2")).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail URI carries the encoded developer address from resetApp and the encoded
        // project_mail string as its subject.
        assertEquals("mailto:" + Uri.encode(EMAIL) + "?subject="
                + Uri.encode(main.getString(App.id("string", "project_mail"))), mail.getDataString());
    }

    @Test
    public void moreOpensTheMarketUrl() throws Exception {
        click(main(item("First", "")), "buttonBar2");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MARKET, intent.getDataString());
    }

    @Test
    public void backTwiceLeavesMainAndOnceLeavesDetail() throws Exception {
        Activity main = main(item("First", ""));
        // The first back press only shows the press_exit toast and keeps the screen; the second
        // finishes it.
        main.onBackPressed();
        assertEquals(main.getString(App.id("string", "press_exit")), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        Activity detail = start("DetailActivity", new Intent().putExtra("title", "T").putExtra("image", url("img/big.png")));
        detail.onBackPressed();
        // The detail screen finishes on its first back press.
        assertTrue(detail.isFinishing());
    }
}
