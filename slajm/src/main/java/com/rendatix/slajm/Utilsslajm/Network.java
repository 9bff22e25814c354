/*
 * Static network helpers: one fetches a URL's body as text, one decodes Base64 text, and two
 * report whether the device has a connection. The fetch and decode helpers catch every exception
 * and return null instead, so a null result is how callers learn of failure. The connectivity
 * helpers return false when the system service or network info is missing.
 */
package com.rendatix.slajm.Utilsslajm;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Network {

    //get json
    public static String getJSON(String url) {

        // Stays null for any status other than 200 and for any exception, which makes null the
        // single failure signal.
        String result = null;

        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // The request is actually sent by getResponseCode, so a 404 or 500 returns without any
            // body being read.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int temp = 0;
                // The stream is read one byte at a time until read returns -1 at end of stream.
                while ((temp = inStream.read()) != -1) {
                    byteArrayOutputStream.write(temp);
                }
                // All bytes are gathered before decoding so multi-byte characters are never split.
                // Decodes with the platform default charset.
                result = new String(byteArrayOutputStream.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Running in finally, the disconnect happens on success, on a non-200 status and
                // after an exception alike.
                urlConnection.disconnect();
            }
        }
        return result;
    }

    //decode base64
    public static String decodeBase64(String coded) {
        String str = null;
        try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // caught here, so the method returns null.
            str = new String(Base64.decode(coded, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //check avalible network status
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService may return null, in which case the device is reported as offline.
        if (connectivityManager == null) return false;

        // Returns true if any network is CONNECTED, even one that is not the active network; for
        // example, Wi-Fi down with mobile data up gives true.
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (int i = 0; i < allNetworkInfo.length; ++i) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Looks only at the active network and also counts one that is still connecting, since
     * isConnectedOrConnecting includes the connected state. Any exception gives false.
     */
    public static boolean isConnect(Context context) {
        try{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if(activeNetwork != null) {
                if (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting()){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
