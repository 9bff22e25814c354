/*
 * Home screen that shows the item list handed over by SplashActivity in a two-column grid, with
 * rate, store and bonus buttons. It starts Yandex metrics when a key is set and loads
 * interstitial, rewarded and banner ads through AdsClass. Back needs two presses within two
 * seconds before the interstitial is shown and the activity finishes.
 */
package com.rendatix.slajm.Activityslajm;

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

import com.rendatix.slajm.Adapterslajm.AdapterItem;
import com.rendatix.slajm.AdsClass;
import com.rendatix.slajm.Cfg;
import com.rendatix.slajm.Modelsslajm.Item;
import com.rendatix.slajm.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private Button buttonRate, buttonMore, buttonBonus;
    private RecyclerView recyclerView;
    private AdapterItem adapterItem;
    private List<Item> list;
    private ProgressBar progressBar;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press shows the toast.
     */
    private long exitTime = 0L;
    private Item bonusItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Metrics are activated only when Cfg.yandexApi is non-null and non-empty. Otherwise no
        // tracking is set up.
        if (Cfg.yandexApi != null && !Cfg.yandexApi.equals("")){
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(Cfg.yandexApi).build();
            YandexMetrica.activate(getApplicationContext(), config);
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
        // The extra is the list SplashActivity put under "list", and this cast to List<Item> is
        // unchecked.
        list = (List<Item>) getIntent().getSerializableExtra("list");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The list is null when the content could not be loaded
        if (list != null && !list.isEmpty()){
            // Only a non-empty list hides the progress bar and gets an adapter. For a null or
            // empty list, the spinner stays shown over an empty grid.
            progressBar.setVisibility(View.GONE);
            adapterItem = new AdapterItem(this, recyclerView, list);
            recyclerView.setAdapter(adapterItem);
        }

        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showDialogRate(MainActivity.this);
            }
        });

        // Unlike the detail and bonus screens, this store button opens Cfg.marketUrl without
        // calling showInter first.
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });

        // When Cfg.ADS is true, only AdsClass.showReward is called here. When it is false,
        // BonusActivity opens directly.
        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cfg.ADS){
                    AdsClass.showReward();
                }else {
                    startActivity(new Intent(MainActivity.this, BonusActivity.class));
                }

            }
        });

    }

    private void showBanner() {
        LinearLayout adContainer = findViewById(R.id.layoutAdView);
        AdsClass.loadBanner(this, adContainer);
    }

    /**
     * Example: with exitTime at 0, a press at 10,000 ms gives a gap over 2000, so the toast shows
     * and exitTime becomes 10,000. A press at 11,500 gives a gap of 1,500, so showInter runs and
     * the activity finishes. A gap of exactly 2000 also exits.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000){
            Toast.makeText(this, getString(R.string.press_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }else{
            AdsClass.showInter();
            finish();
        }
    }

}
