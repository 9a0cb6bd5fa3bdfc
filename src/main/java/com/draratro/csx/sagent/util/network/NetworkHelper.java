/*
 * Reports connectivity by asking the system ConnectivityManager for the active network.
 */
package com.draratro.csx.sagent.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkHelper {

    private final Context mContext;

    public NetworkHelper(Context context) {
        this.mContext = context;
    }

    public boolean isConnected() {
        final ConnectivityManager manager =
                (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both give false instead of a null
        // dereference.
        final NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
