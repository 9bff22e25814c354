/*
 * Launch screen that waits one second, checks for a network, then downloads a JSON document from
 * the url_content string on a background task. The parsed response sets the ad ids, store link,
 * developer mail and ads flag in Cfg, stores the bonus block in the "prefs" preferences for
 * BonusActivity, and builds the item list, which is passed to MainActivity before the splash
 * closes. No network, no response and a malformed response all end in the same dialog, whose
 * buttons either recreate the splash to retry or close it.
 */
package com.rendatix.oruzhie.Activityoruzhie;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.rendatix.oruzhie.Cfg;
import com.rendatix.oruzhie.Modelsoruzhie.Item;
import com.rendatix.oruzhie.R;
import com.rendatix.oruzhie.Utilsoruzhie.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private List<Item> list;
    /**
     * Created with the activity on the main thread, so the delayed check runs there and can show
     * dialogs directly.
     */
    private Handler handler = new Handler();
    /**
     * Kept so that onDestroy can cancel a download that is still running.
     */
    private getContent asyncTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // Posting with a delay keeps the splash on screen for at least a second before the network
        // check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Network.isNetworkAvailable(SplashActivity.this)){

                    asyncTask = new getContent();
                    asyncTask.execute(getResources().getString(R.string.url_content));

                }else{

                    new AlertDialog.Builder(SplashActivity.this).setTitle(getResources().getString(R.string.dialog_title))
                            .setMessage(getResources().getString(R.string.dialog_message))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.dialog_recreate), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // recreate runs onCreate again, so a retry starts over with a
                                    // fresh one-second delay and a new check.
                                    recreate();

                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.dialog_close), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();

                }
            }


        },1000);

    }

    /**
     * Leaving the splash drops the pending check and download, so neither opens a screen or a
     * dialog after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (asyncTask != null) asyncTask.cancel(true);
    }

    public class getContent extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used; onPostExecute treats a null result as a failed
            // download.
            return Network.getJSON(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread after the download. A task cancelled in onDestroy does not
            // reach it, because AsyncTask calls onCancelled instead.
            super.onPostExecute(s);

            // A null response skips parsing and leaves the list null.
            if (s!=null){

                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Any missing key throws JSONException and stops here. Cfg fields set before
                    // it keep their new values, the later ones keep their old values, and the list
                    // is dropped.
                    Cfg.startapp = jsonObject.getString("startAppId");
                    Cfg.admobBanner = jsonObject.getString("banner");
                    Cfg.admobInter = jsonObject.getString("inter");
                    Cfg.admobReward = jsonObject.getString("reward");
                    Cfg.marketUrl = jsonObject.getString("marketurl");
                    Cfg.developerEmail = jsonObject.getString("devmail");
                    // это для того чтоб показывал либо кнопку бонус либо рекламу при переходе из приложения рейт или еще приложения
                    Cfg.ADS = jsonObject.getBoolean("ads");

                    //блок бонус
                    JSONObject bonusObject = jsonObject.getJSONObject("bonus");
                    //запишем в преференцес данные бонус
                    SharedPreferences.Editor editor = SplashActivity.this.getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putString("bonusTitle", bonusObject.getString("title"));
                    editor.putString("bonusText", bonusObject.getString("text"));
                    editor.putString("bonusImage", bonusObject.getString("picbig"));
                    // apply writes to disk in the background, but later reads of the same
                    // preferences already see the new values, so BonusActivity finds them.
                    editor.apply();


                    // The bonus preferences are already written here, so a failure in the array
                    // below keeps them while the list is dropped. An empty array yields an empty
                    // list, which still counts as success and opens MainActivity.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Every item needs all four keys; one missing key in any item drops the
                        // whole list.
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
                    // Clears any list built partway before the failure, so the dialog below shows
                    // instead of a partial grid.
                    list = null;
                }

            }

            // With no list the user is asked to retry or close, as when there is no network.
            if (list == null) {
                new AlertDialog.Builder(SplashActivity.this).setTitle(getResources().getString(R.string.dialog_title))
                        .setMessage(getResources().getString(R.string.dialog_message))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.dialog_recreate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                recreate();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.dialog_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
                // Stops here so that MainActivity is not started without data.
                return;
            }

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // ArrayList is Serializable.
            intent.putExtra("list", (Serializable) list);
            startActivity(intent);
            // Finishing keeps the splash out of the back stack, so leaving MainActivity leaves the
            // app.
            finish();
        }
    }
}
