package com.velberel.mhgd.bridge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velberel.mhgd.bridge.interfaces.BridgeComponent;

/**
 * Tells the state of the network.
 */
public class NetWatcher extends BridgeComponent {
    /**
     * "wifi" or "mobile" by the active network, or "none" without a connection.
     */
    public String status() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
