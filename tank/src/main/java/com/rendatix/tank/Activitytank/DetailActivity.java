/*
 * Shows one content item whose title, text and image link arrive as the "title", "text" and
 * "image" intent extras. At creation it loads interstitial, rewarded and banner ads through
 * AdsClass. The rate and more buttons behave as in BonusActivity. The bonus button shows the
 * rewarded ad when Cfg.ADS is true, and otherwise starts BonusActivity directly. Up navigation and
 * back both show the interstitial and close the screen.
 */
package com.rendatix.tank.Activitytank;

import android.content.Intent;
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

public class DetailActivity extends AppCompatActivity {

    private Button buttonRate;
    private Button buttonMore;
    private Button buttonBonus;
    private TextView textView;
    private ImageView imageView;
    private Toolbar toolbar;

    private String title;
    private String text;
    private String imageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        AdsClass.loadInter(this);
        // The rewarded ad is loaded here because the bonus button calls AdsClass.showReward when
        // ads are on.
        AdsClass.loadReward(this);

        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        buttonBonus = findViewById(R.id.buttonBar3);
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        Intent intent = getIntent();
        // An absent extra comes back as null: the text view then shows nothing, and a null link
        // reaches Picasso just as an empty one would.
        title = intent.getStringExtra("title");
        imageLink = intent.getStringExtra("image");
        text = intent.getStringExtra("text");

        textView.setText(text);
        // Picasso refuses an empty link; null leaves the no_image placeholder.
        Picasso.get().load("".equals(imageLink) ? null : imageLink).placeholder(R.drawable.no_image).into(imageView);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        }
        // Routing the up arrow through onBackPressed keeps the interstitial on both ways out.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showDialogRate(DetailActivity.this);
            }
        });
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showInter();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });
        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cfg.ADS is set from the "ads" field in SplashActivity. With ads on, this
                // listener does not start BonusActivity itself; it only calls AdsClass.showReward.
                if (Cfg.ADS) {
                    AdsClass.showReward();
                } else {
                    startActivity(new Intent(DetailActivity.this, BonusActivity.class));
                }
            }
        });
    }

    private void showBanner() {
        AdsClass.loadBanner(DetailActivity.this, findViewById(R.id.layoutAdView));
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after the back handling, followed by finish.
        super.onBackPressed();
        AdsClass.showInter();
        finish();
    }
}
