package com.belroria.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.HostConfig;

/**
 * Network state of the device, read through the context kept by {@link Utils}.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when some network is connected.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is a connected Wi-Fi.
     */
    public static boolean isWifiConnected() {
        return HostConfig.isWifiConnected(Utils.getContext());
    }
}
