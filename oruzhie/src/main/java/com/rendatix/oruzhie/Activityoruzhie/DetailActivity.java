/*
 * Shows one item's title, text and picture, handed over in the launching intent under "title",
 * "text" and "image", with an ad banner and three bar buttons: rate, more apps and bonus. The
 * bonus button either plays a rewarded video, whose completion opens BonusActivity through
 * AdsClass, or opens BonusActivity directly when ads are off. Back and the toolbar arrow both
 * leave through onBackPressed, which requests an interstitial.
 */
package com.rendatix.oruzhie.Activityoruzhie;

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
import com.rendatix.oruzhie.AdsClass;
import com.rendatix.oruzhie.Cfg;
import com.rendatix.oruzhie.R;

public class DetailActivity extends AppCompatActivity {

    private Button buttonRate, buttonMore, buttonBonus;

    private Toolbar toolbar;
    private TextView textView;
    private String title, text, imageLink;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        AdsClass.loadInter(this);
        // Rebinds the rewarded video to this screen, so the BonusActivity started when a video
        // completes is launched from here.
        AdsClass.loadReward(this);
        showBanner();


        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        buttonBonus = findViewById(R.id.buttonBar3);
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);

        // A missing extra comes back as null: null text leaves the view empty, and a null link
        // passes the empty-string check unchanged to Picasso.
        title = getIntent().getStringExtra("title");
        imageLink = getIntent().getStringExtra("image");
        text = getIntent().getStringExtra("text");

        textView.setText(text);
        // Picasso refuses an empty link; null leaves the no_image placeholder.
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


        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cfg.ADS comes from the "ads" flag of the splash download. With it set, the bonus
                // is reached only through a completed video; showReward itself does not check the
                // flag.
                if (Cfg.ADS){
                    AdsClass.showReward();
                }else{
                    startActivity(new Intent(DetailActivity.this, BonusActivity.class));
                }
            }
        });


    }

    private void showBanner() {
        LinearLayout bannerLayout = findViewById(R.id.layoutAdView);
        AdsClass.loadBanner(this, bannerLayout);
    }




    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // As in BonusActivity, the interstitial is requested while this screen is already closing,
        // and it shows only if Cfg.ADS is set.
        AdsClass.showInter();
        finish();

    }
}
