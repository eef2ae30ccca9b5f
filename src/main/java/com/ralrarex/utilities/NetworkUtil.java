package com.ralrarex.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's current connection type.
 */
public final class NetworkUtil {

    /**
     * Below every ConnectivityManager.TYPE_* value, which start at 0.
     */
    public static final int TYPE_NOT_CONNECTED = -1;

    /**
     * The ConnectivityManager.TYPE_* of the active network, or TYPE_NOT_CONNECTED when there is
     * no active network or it is not connected.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }

        return activeNetwork.getType();
    }
}
