/*
 * Shows the bonus entry whose title, text and image link SplashActivity stored in the "prefs"
 * preferences, with rate and store buttons and ad calls through AdsClass. onCreate calls loadInter
 * and loads the banner before wiring the views, so the later showInter calls from the store button
 * and from back navigation come after loadInter. The title goes to the toolbar, and the text and
 * image go to the body.
 */
package com.rendatix.slajm.Activityslajm;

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
import com.rendatix.slajm.AdsClass;
import com.rendatix.slajm.Cfg;
import com.rendatix.slajm.R;

public class BonusActivity extends AppCompatActivity {

    private Button buttonRate, buttonMore;
    private ImageView imageView;
    private TextView textView;
    private Toolbar toolbar;
    private String title, text, imageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        AdsClass.loadInter(this);
        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        // These keys match the ones SplashActivity writes after a successful load. Before any such
        // write, each read falls back to an empty string, giving an empty title and text and
        // leaving the image placeholder.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        title = sharedPreferences.getString("bonusTitle", "");
        imageLink = sharedPreferences.getString("bonusImage", "");
        text = sharedPreferences.getString("bonusText", "");

        textView.setText(text);
        // The no_image placeholder stays in the view until Picasso finishes loading the stored
        // link. Picasso refuses an empty link, so a missing one is passed as null and leaves the
        // placeholder.
        Picasso.get().load("".equals(imageLink) ? null : imageLink).placeholder(R.drawable.no_image).into(imageView);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        }

        // The up arrow goes through onBackPressed, so it calls showInter just as the back key
        // does.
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

        // Cfg.marketUrl is the value SplashActivity parsed from "marketurl". The interstitial call
        // comes before the store intent is launched.
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showInter();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });

    }

    private void showBanner(){
        LinearLayout adContainer = findViewById(R.id.layoutAdView);
        AdsClass.loadBanner(this, adContainer);
    }

    /**
     * Both the system back key and the toolbar arrow end here. showInter runs after the default
     * back handling, and then finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdsClass.showInter();
        finish();
    }

}
