/*
 * Shows the bonus screen: a title, text and picture that the splash download stored in the "prefs"
 * preferences, with an ad banner, a rate-dialog button and a more-apps button. Leaving by back or
 * by the toolbar arrow runs onBackPressed, which requests an interstitial as the screen closes.
 */
package com.rendatix.oruzhie.Activityoruzhie;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.oruzhie.AdsClass;
import com.rendatix.oruzhie.Cfg;
import com.rendatix.oruzhie.R;

public class BonusActivity extends AppCompatActivity {

    private Button buttonRate, buttonMore;

    private Toolbar toolbar;
    private TextView textView;
    private String title, text, imageLink;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        // Replaces the shared interstitial with one bound to this screen; showInter in
        // onBackPressed and in the more-apps button uses it.
        AdsClass.loadInter(this);
        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        //достаем данные из преференцес
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        // Each key falls back to an empty string when the splash has not stored the bonus yet, so
        // the toolbar title and text then stay blank and only the placeholder picture shows.
        title = sharedPreferences.getString("bonusTitle", "");
        imageLink = sharedPreferences.getString("bonusImage", "");
        text = sharedPreferences.getString("bonusText", "");

        textView.setText(text);
        // The no_image placeholder stays until the picture loads. Picasso refuses an empty link,
        // so a missing one is passed as null and leaves the placeholder.
        Picasso.get().load("".equals(imageLink) ? null : imageLink).placeholder(R.drawable.no_image).into(imageView);

        //тулбар
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //этот метод обязательно должен идти после сетсупортактионбар
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsClass.showDialogRate(BonusActivity.this);
            }
        });

        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial shows only while Cfg.ADS is set; the store page at
                // Cfg.marketUrl opens either way.
                AdsClass.showInter();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });


    }

    private void showBanner() {
        LinearLayout bannerLayout = findViewById(R.id.layoutAdView);
        AdsClass.loadBanner(this, bannerLayout);
    }


    @Override
    public void onBackPressed() {

        // The interstitial is requested after the back step has begun, so it opens as this screen
        // closes.
        super.onBackPressed();
        AdsClass.showInter();
        finish();

    }
}
