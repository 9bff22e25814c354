/*
 * Waits one second, checks the network, then downloads JSON from the url_content string on a
 * background task. The result sets the static ad and store fields in Cfg that the other screens
 * read, stores the bonus entry in the "prefs" preferences that BonusActivity reads, and builds the
 * Item list passed to MainActivity under "list". handler and task are kept as fields so onDestroy
 * can drop the delayed check and cancel the download. The offline case and a failed load both show
 * the same non-cancelable dialog, whose retry button recreates the activity and restarts the whole
 * sequence.
 */
package com.rendatix.slajm.Activityslajm;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.rendatix.slajm.Cfg;
import com.rendatix.slajm.Modelsslajm.Item;
import com.rendatix.slajm.R;
import com.rendatix.slajm.Utilsslajm.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote config and item list, then hands over to MainActivity. It stays put when there
 * is no network or the content fails to load.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Stays null until the "data" array is reached and is set back to null on a parse error.
     * onPostExecute chooses between the dialog and MainActivity based on it.
     */
    private List<Item> list;
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable also
     * runs on the main thread and can show dialogs.
     */
    private Handler handler = new Handler();
    /**
     * Holds the running download so onDestroy can cancel it. It stays null until the network check
     * passes.
     */
    private AsyncTask<String, Void, String> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The one-second delay keeps the splash layout on screen before the check.
        // removeCallbacksAndMessages in onDestroy drops it if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Network.isNetworkAvailable(SplashActivity.this)){
                    task = new getContent().execute(getResources().getString(R.string.url_content));
                }else{
                    // setCancelable(false) leaves only two exits: retry, which recreates the
                    // activity and runs onCreate and this delayed check again, or close.
                    new AlertDialog.Builder(SplashActivity.this)
                            .setTitle(getResources().getString(R.string.dialog_title))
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
        if (task != null) task.cancel(true);
    }

    /**
     * This is an inner, non-static task, so it uses the activity's list field, preferences and
     * dialogs. onPostExecute runs on the main thread after doInBackground returns.
     */
    public class getContent extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // params[0] is the url_content string passed to execute, and this network call runs
            // off the main thread.
            return Network.getJSON(params[0]);
        }
        @Override
        protected void onPostExecute(final String json) {
            super.onPostExecute(json);
            // A null response skips parsing, so list stays null and the retry dialog shows.
            if (json != null){
                try {
                    // getString, getBoolean and getJSONObject throw JSONException when a key is
                    // missing. Since the Cfg fields are assigned one at a time, a failure partway
                    // leaves the fields set before it already changed.
                    JSONObject jsonObject = new JSONObject(json);
                    Cfg.startapp = jsonObject.getString("startAppId");
                    Cfg.admobBanner = jsonObject.getString("banner");
                    Cfg.admobInter = jsonObject.getString("inter");
                    Cfg.admobReward = jsonObject.getString("reward");
                    Cfg.marketUrl = jsonObject.getString("marketurl");
                    Cfg.developerEmail = jsonObject.getString("devmail");
                    Cfg.ADS = jsonObject.getBoolean("ads");

                    JSONObject objectBonus = jsonObject.getJSONObject("bonus");

                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so a later BonusActivity read sees the values. The bonus is saved
                    // before the data array is parsed, so it is kept even when parsing the items
                    // then fails.
                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putString("bonusTitle", objectBonus.getString("title"));
                    editor.putString("bonusText", objectBonus.getString("text"));
                    editor.putString("bonusImage", objectBonus.getString("picbig"));
                    editor.apply();

                    JSONArray array = jsonObject.getJSONArray("data");
                    // list exists only once "data" is reached. An item missing any of its four
                    // keys ends the loop, and the catch drops the items added before it.
                    list = new ArrayList<>();
                    // An empty "data" array leaves an empty but non-null list, which passes the
                    // check below and opens MainActivity with no items.
                    for (int i = 0; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);
                        Item item = new Item();
                        item.setText(object.getString("text"));
                        item.setTitle(object.getString("title"));
                        item.setImageSmall(object.getString("picsmall"));
                        item.setImageBig(object.getString("picbig"));
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    list = null;
                }
            }

            // With no list the user must retry or close, as when there is no network.
            if (list == null) {
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle(getResources().getString(R.string.dialog_title))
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
                return;
            }

            // MainActivity opens once a list was parsed. finish() removes the splash from the
            // back stack.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // The cast works because ArrayList is Serializable.
            intent.putExtra("list", (Serializable) list);
            startActivity(intent);
            finish();
        }
    }

}
