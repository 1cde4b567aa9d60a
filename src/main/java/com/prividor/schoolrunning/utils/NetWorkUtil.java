package com.prividor.schoolrunning.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prividor.common.global.APP;

public class NetWorkUtil {

    /**
     * True when the device has a connected network. Nothing is sent; only the system's
     * connectivity state is read.
     */
    public static boolean isNetworkOnline(Context context) {
        Context ctx = context != null ? context : APP.getContext();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
