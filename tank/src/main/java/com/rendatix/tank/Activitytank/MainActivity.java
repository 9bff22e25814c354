/*
 * Home screen that shows the Item list SplashActivity passes under the "list" extra as a
 * two-column grid through AdapterItem. It activates Yandex Metrica only when Cfg.yandexApi holds a
 * key, and it loads interstitial, rewarded and banner ads. The progress bar is hidden and the
 * adapter attached only when the list has items. The bonus button uses the rewarded ad or
 * BonusActivity, depending on Cfg.ADS. Leaving the screen needs two back presses within two
 * seconds.
 */
package com.rendatix.tank.Activitytank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rendatix.tank.Adaptertank.AdapterItem;
import com.rendatix.tank.AdsClass;
import com.rendatix.tank.Cfg;
import com.rendatix.tank.Modelstank.Item;
import com.rendatix.tank.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private Item bonusItem;
    private Button buttonRate;
    private Button buttonMore;
    private Button buttonBonus;
    private ProgressBar progressBar;

    private RecyclerView recyclerView;
    private AdapterItem adapterItem;
    private List<Item> list;

    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null key and an empty key both skip analytics setup entirely.
        if (Cfg.yandexApi != null && !Cfg.yandexApi.equals("")) {
            // Создание объекта конфигурации
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(Cfg.yandexApi).build();
            // инициализация библиотеки в приложении
            YandexMetrica.activate(getApplicationContext(), config);
            // включаем автоматическое отслеживание активности
            YandexMetrica.enableActivityAutoTracking(getApplication());
        }

        AdsClass.loadInter(MainActivity.this);
        AdsClass.loadReward(MainActivity.this);

        showBanner();

        buttonRate = findViewById(R.id.buttonBar1);
        buttonMore = findViewById(R.id.buttonBar2);
        buttonBonus = findViewById(R.id.buttonBar3);


        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progressBar);
        // Tells RecyclerView that changes to the adapter's content never change the view's own
        // size, so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);

        list = new ArrayList<>();

        // The cast is unchecked: SplashActivity stores an ArrayList of Item under "list". If the
        // extra is missing, this yields null.
        list = (List<Item>) getIntent().getSerializableExtra("list");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // For a null or empty list the spinner stays visible and no adapter is set. Nothing in
        // this screen fetches the list later. For example, an empty "data" array in the JSON
        // reaches here as an empty list.
        if (list != null && !list.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            adapterItem = new AdapterItem(this, recyclerView, list);
            recyclerView.setAdapter(adapterItem);
        }


        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showDialogRate(MainActivity.this);
            }
        });
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button opens the market URL without first calling AdsClass.showInter,
                // unlike the same button on the detail and bonus screens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Cfg.marketUrl)));
            }
        });

        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With ads on, only the rewarded ad is shown here, and BonusActivity is not
                // started from this listener.
                if (Cfg.ADS) {
                    AdsClass.showReward();
                } else {
                    startActivity(new Intent(MainActivity.this, BonusActivity.class));
                }
            }
        });
    }

    private void showBanner() {
        AdsClass.loadBanner(MainActivity.this, findViewById(R.id.layoutAdView));
    }


    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast and stores the current
        // time. A second press 1500 ms later gives 1500, which is not greater than 2000, so the
        // screen exits. A press at exactly 2000 ms also exits, while one at 2500 ms shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, getString(R.string.press_exit),
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AdsClass.showInter();
            // This branch closes the activity through finish without calling super.onBackPressed.
            finish();
        }
    }
}
