/*
 * Static helpers for network work: fetching a URL's body as text, decoding Base64 text, and two
 * checks for whether the device has a connection. None keeps state, and failures come back as null
 * or false instead of exceptions.
 */
package com.rendatix.oruzhie.Utilsoruzhie;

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

    /**
     * Only a 200 answer yields text; any other code, or any exception while connecting or reading,
     * leaves null. Bytes are read one at a time until -1 and decoded with the platform's default
     * charset. The connection is closed in every case.
     */
    public static String getJSON(String url) {
        String data = null;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream in = con.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int next = in.read();
                while (next != -1) {
                    buffer.write(next);
                    next = in.read();
                }
                data = new String(buffer.toByteArray());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (con != null) con.disconnect();
        }
        return data;
    }

    /**
     * Malformed input makes Base64.decode throw, which becomes null here.
     */
    public static String decodeBase64(String base64Str) {
        try {
            return new String(Base64.decode(base64Str, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing manager or network list
     * gives false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isConnect(Context context) {
        try {
            final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // isConnectedOrConnecting also covers a network still connecting, so that counts
                // too. A null manager throws and is caught as false.
                if (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting()) {
                    return true;
                }
            } else
                return false;
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
