/*
 * Reports whether the device has an active network that is connected, using the
 * ConnectivityManager of the given context.
 */
package com.dorrono.channels.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
