/*
 * Startup screen that waits one second, checks the network, and then downloads the JSON at
 * R.string.url_content on an AsyncTask. Parsing fills the static Cfg fields (ad IDs, market URL,
 * developer email, ads flag), stores the bonus entry in shared preferences, and builds the Item
 * list. That list is handed to MainActivity before the splash finishes. No network, a null
 * download, or any JSON error leads to the same non-cancelable dialog, which offers to recreate
 * the activity or close it. onDestroy drops the pending delay and download so neither acts after
 * the screen is gone.
 */
package com.rendatix.tank.Activitytank;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.rendatix.tank.Cfg;
import com.rendatix.tank.Modelstank.Item;
import com.rendatix.tank.R;
import com.rendatix.tank.Utilstank.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private List<Item> list;
    /**
     * Created in a field initializer, so it is bound to the main thread's looper; the delayed
     * runnable therefore runs on the UI thread, where showing dialogs and starting the task are
     * allowed.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field only so onDestroy can cancel the download.
     */
    private AsyncTask<String, Void, String> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The check and download start after a 1000 ms delay, during which the splash layout stays
        // on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Network.isNetworkAvailable(SplashActivity.this)) {
                    // execute runs doInBackground on a worker thread and onPostExecute back on the
                    // UI thread. getContent is an inner class, so those callbacks can use this
                    // activity's preferences, startActivity and finish.
                    task = new getContent().execute(getResources().getString(R.string.url_content));
                } else {
                    // Because the dialog is not cancelable, back cannot dismiss it. Recreate
                    // reruns onCreate, which schedules another one-second check; close finishes
                    // the splash.
                    new AlertDialog.Builder(SplashActivity.this)
                            .setTitle(getResources().getString(R.string.dialog_title))
                            .setMessage(getResources().getString(R.string.dialog_message))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.dialog_recreate),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            recreate();
                                        }
                                    }).setNegativeButton(getResources().getString(R.string.dialog_close),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        }, 1000);
    }

    /**
     * Leaving the splash drops the pending check and download, so neither opens a screen or a
     * dialog after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message, including the delayed network
        // check.
        handler.removeCallbacksAndMessages(null);
        if (task != null) {
            // cancel(true) interrupts the worker thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute.
            task.cancel(true);
        }
    }

    /**
     * Takes the URL as its String parameter, reports no progress, and returns the raw JSON text.
     */
    public class getContent extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // The result is handed to onPostExecute as is; a null is handled there.
            return Network.getJSON(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // If the result is null, parsing is skipped and list stays null.
            if (result != null) {
                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // getString throws JSONException for a missing key, which lands in the catch.
                    // Cfg fields assigned before a failing key keep their new values, even though
                    // the list is then dropped.
                    Cfg.startapp = jsonObject.getString("startAppId");
                    Cfg.admobBanner = jsonObject.getString("banner");
                    Cfg.admobInter = jsonObject.getString("inter");
                    Cfg.admobReward = jsonObject.getString("reward");
                    Cfg.marketUrl = jsonObject.getString("marketurl");
                    Cfg.developerEmail = jsonObject.getString("devmail");
                    Cfg.ADS = jsonObject.getBoolean("ads");
                    
                    JSONObject bonusObject = jsonObject.getJSONObject("bonus");

                    SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();

                    editor.putString("bonusTitle", bonusObject.getString("title"));
                    editor.putString("bonusText", bonusObject.getString("text"));
                    editor.putString("bonusImage", bonusObject.getString("picbig"));
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // BonusActivity sees the new bonus. The bonus stays stored even if "data"
                    // fails afterwards.
                    editor.apply();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // The list is created only after the config and bonus entries parse. If one
                    // entry in "data" fails, the catch drops the whole list.
                    list = new ArrayList<>();

                    // For example, with three entries where the second lacks "picsmall", getString
                    // throws at i = 1. The catch then sets list to null, and the retry dialog
                    // appears.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);

                        Item item = new Item();
                        item.setText(object.getString("text"));
                        item.setTitle(object.getString("title"));
                        item.setImageSmall(object.getString("picsmall"));
                        item.setImageBig(object.getString("picbig"));
                        
                        list.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The reset is needed because list already points at the partly filled
                    // ArrayList created above.
                    list = null;
                }
            }

            // With no list the user must either retry or close, as when there is no network.
            if (list == null) {
                // An empty "data" array does not reach this dialog: it yields an empty list, and
                // MainActivity opens with only its spinner.
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setMessage(getResources().getString(R.string.dialog_message))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.dialog_recreate),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        recreate();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.dialog_close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
                // Returning here keeps MainActivity from starting without a list.
                return;
            }

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // The extra is serialized, so every Item in the list must be serializable as well.
            intent.putExtra("list", (Serializable) list);
            startActivity(intent);
            // Finishing the splash keeps it off the back stack, so back in MainActivity does not
            // return here.
            finish();

        }
    }
}
