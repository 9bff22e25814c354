/*
 * Shows the bonus entry, reading its title, text and image link from the "prefs" shared
 * preferences that SplashActivity fills from the downloaded JSON. These values go into the toolbar
 * title, the text view and the image view. At creation it loads an interstitial and a banner
 * through AdsClass. The rate button opens the rating dialog, and the more button shows the
 * interstitial and then opens Cfg.marketUrl. Both the toolbar up arrow and back show the
 * interstitial and close the screen.
 */
package com.rendatix.tank.Activitytank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.tank.AdsClass;
import com.rendatix.tank.Cfg;
import com.rendatix.tank.R;

public class BonusActivity extends AppCompatActivity {
    private Button buttonRate;
    private Button buttonMore;
    private TextView textView;
    private ImageView imageView;
    private Toolbar toolbar;

    private String title;
    private String text;
    private String imageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        // The interstitial is loaded at creation because the more button and the back handler
        // later call AdsClass.showInter on it.
        AdsClass.loadInter(BonusActivity.this);

        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        // The file name and the three keys must match what SplashActivity writes after parsing. A
        // key that was never written yields "", so a bonus that never loaded shows an empty title
        // and text with the placeholder image.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        title = sharedPreferences.getString("bonusTitle", "");
        imageLink = sharedPreferences.getString("bonusImage", "");
        text = sharedPreferences.getString("bonusText", "");

        textView.setText(text);
        // The no_image drawable shows while the image is loading. Picasso refuses an empty link,
        // so a missing one is passed as null and leaves the placeholder.
        Picasso.get().load("".equals(imageLink) ? null : imageLink).placeholder(R.drawable.no_image).into(imageView);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        }
        // Up navigation goes through onBackPressed, so it shows the interstitial just as the
        // hardware back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showDialogRate(BonusActivity.this);
            }
        });
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showInter();
                // Cfg.marketUrl holds the "marketurl" value parsed in SplashActivity; the
                // interstitial call comes before the viewer is launched.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });

    }

    private void showBanner() {
        AdsClass.loadBanner(BonusActivity.this, findViewById(R.id.layoutAdView));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdsClass.showInter();
        finish();
    }
}
