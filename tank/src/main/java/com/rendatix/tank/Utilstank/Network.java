/*
 * Static helpers that fetch a URL's body as a string, decode Base64 text and check connectivity
 * through ConnectivityManager. getJSON, decodeBase64 and isConnect catch their own exceptions and
 * report failure as null or false, while isNetworkAvailable has no try block.
 */
package com.rendatix.tank.Utilstank;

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
    public static String getJSON(String url) {
        HttpURLConnection connection = null;
        String result = null;
        try {

            // Opening the connection and calling getResponseCode send the request; any status
            // other than 200 leaves result null, as does any exception.
            connection = (HttpURLConnection) new URL(url).openConnection();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                int next;
                // Copies the stream one byte at a time until read returns -1 at the end of the
                // stream.
                while ((next = inputStream.read()) != -1)
                    byteArrayOutputStream.write(next);

                // The bytes are decoded with the platform default charset.
                result = new String(byteArrayOutputStream.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    public static String decodeBase64(String base64) {
        try {
            // Malformed Base64 input makes decode throw IllegalArgumentException, which the catch
            // below turns into a null return.
            return new String(Base64.decode(base64, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static boolean isNetworkAvailable(Activity act) {
        ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Scans every network, not only the active one, and returns true at the first CONNECTED
        // entry; a null array or no connected entry gives false.
        NetworkInfo[] netInfoArr = connectivityManager.getAllNetworkInfo();
        if (netInfoArr != null) {
            for (int index = 0; index < netInfoArr.length; index++) {
                if (netInfoArr[index].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isConnect(Context context) {
        boolean connection = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null manager makes this line throw, and the catch below turns that into false.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork != null) { // an active network exists
                // isConnectedOrConnecting already covers isConnected, so a network that is still
                // connecting also counts as connected here.
                if (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting()) {
                    connection = true;
                } else {
                    connection = false;
                }
            } else {
                connection = false;
            }

        } catch (Exception e) {
            connection = false;
        }

        return connection;
    }
}
