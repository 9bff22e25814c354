/*
 * Home screen: shows the item list handed over by the splash in a two-column grid, starts Yandex
 * Metrica when a key is configured, and loads the shared interstitial, rewarded video and banner.
 * The bar buttons open the rate dialog, the store page and the bonus. Back must be pressed twice
 * within two seconds to leave.
 */
package com.rendatix.oruzhie.Activityoruzhie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rendatix.oruzhie.Adapteroruzhie.AdapterItem;
import com.rendatix.oruzhie.AdsClass;
import com.rendatix.oruzhie.Cfg;
import com.rendatix.oruzhie.Modelsoruzhie.Item;
import com.rendatix.oruzhie.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private List<Item> list;
    private AdapterItem adapterItem;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    private Button buttonRate, buttonMore, buttonBonus;
    private Item bonusItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Analytics start only when Cfg.yandexApi holds a non-empty key; otherwise the screen
        // works without them.
        if (Cfg.yandexApi!=null && !Cfg.yandexApi.equals("")){
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(Cfg.yandexApi).build();
            YandexMetrica.activate(getApplicationContext(), config); //тут для логов прилы в яндексе уже
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }

        AdsClass.loadInter(this);
        AdsClass.loadReward(this);
        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        buttonBonus = findViewById(R.id.buttonBar3);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setHasFixedSize(true);
        list = new ArrayList<>();

        // The cast is unchecked: the extra is whatever the splash put under "list". A missing
        // extra gives null, which replaces the empty list made above.
        list = (List<Item>) getIntent().getSerializableExtra("list");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // A null or empty list leaves the progress bar spinning and the grid without an adapter;
        // the splash sends an empty list when its "data" array is empty.
        if (list != null && !list.isEmpty()){
            progressBar.setVisibility(View.GONE);
            adapterItem = new AdapterItem(MainActivity.this, recyclerView, list);
            recyclerView.setAdapter(adapterItem);
        }

        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    AdsClass.showDialogRate(MainActivity.this);
            }
        });
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other screens, this button opens the store page without requesting an
                // interstitial.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });
        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Cfg.ADS){
                    AdsClass.showReward();
                }else{
                    startActivity(new Intent(MainActivity.this, BonusActivity.class));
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

        // Example: with exitTime 0 and a press at clock time T, the gap is far above 2000, so the
        // hint shows and exitTime becomes T. A second press at T+1500 gives 1500, shows the
        // interstitial and closes; one at T+2500 only shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, getString(R.string.press_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AdsClass.showInter();
            finish();
        }
    }
}
