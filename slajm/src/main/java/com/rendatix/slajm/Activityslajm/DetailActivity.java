/*
 * Shows one item passed in through intent extras: its title in the toolbar, its text, and its
 * image loaded with Picasso over a placeholder. At start it loads the interstitial, rewarded and
 * banner ads through AdsClass, so the rate, store, bonus and back actions can use them later. The
 * bonus button either calls AdsClass.showReward or, when Cfg.ADS is false, opens BonusActivity
 * directly.
 */
package com.rendatix.slajm.Activityslajm;

import android.content.Intent;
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

public class DetailActivity extends AppCompatActivity {

    private Button buttonRate, buttonMore, buttonBonus;
    private ImageView imageView;
    private TextView textView;
    private Toolbar toolbar;
    private String title, text, imageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        AdsClass.loadInter(this);
        AdsClass.loadReward(this);
        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        buttonBonus = findViewById(R.id.buttonBar3);

        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        // The extras "title", "image" and "text" must be put by whoever starts this screen. A
        // missing extra reads as null.
        title = getIntent().getStringExtra("title");
        imageLink = getIntent().getStringExtra("image");
        text = getIntent().getStringExtra("text");

        textView.setText(text);
        // Picasso refuses an empty link; null leaves the no_image placeholder.
        Picasso.get().load("".equals(imageLink) ? null : imageLink).placeholder(R.drawable.no_image).into(imageView);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        }

        // Routing the up arrow through onBackPressed gives it the same interstitial call as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showDialogRate(DetailActivity.this);
            }
        });

        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showInter();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });

        // Cfg.ADS comes from the "ads" flag SplashActivity parsed. When it is true, this only
        // calls showReward and does not start BonusActivity here. When it is false, BonusActivity
        // opens at once.
        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cfg.ADS){
                    AdsClass.showReward();
                }else {
                    startActivity(new Intent(DetailActivity.this, BonusActivity.class));
                }

            }
        });

    }

    private void showBanner(){
        LinearLayout adContainer = findViewById(R.id.layoutAdView);
        AdsClass.loadBanner(this, adContainer);
    }

    /**
     * super.onBackPressed runs the default back handling first, then showInter is called, and
     * finish is called as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdsClass.showInter();
        finish();
    }

}
