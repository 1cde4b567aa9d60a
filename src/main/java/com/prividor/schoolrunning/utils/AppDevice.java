/*
 * Static helpers that read device and app state through the system services and package manager:
 * the version name, a local IPv4 address, whether GPS and battery-optimisation exemption are on,
 * and the screen size in pixels; one more opens the location settings page. The methods keep no
 * state and may be called in any order, and those without a Context argument read through
 * APP.getContext().
 */
package com.prividor.schoolrunning.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.prividor.common.global.APP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the device and the installed app, read through the application context unless a
 * context is given.
 */
public class AppDevice {

    /**
     * Returns "" instead of null both when the package lookup fails and when versionName is unset.
     */
    public static String getVersionName() {
        Context context = APP.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or null.
     */
    public static String getLocalIpAddress() {
        // Interfaces are tried in the order the platform lists them and the first match wins, so
        // with several active interfaces the result follows that order; a SocketException is
        // logged and gives null.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Only IPv4 addresses count, so an interface with only IPv6 addresses is
                    // passed over.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Whether the GPS location provider is switched on.
     */
    public static boolean isOPen(Context context) {
        // A null context falls back to the application context.
        Context ctx = context != null ? context : APP.getContext();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager reads as off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the system location settings, where the user switches GPS on.
     */
    public static void openGPS(Context context) {
        Context ctx = context != null ? context : APP.getContext();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // A non-Activity context, such as the fallback application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static boolean isIgnoringBatteryOptimizations() {
        Context context = APP.getContext();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static float getScreenWidth() {
        return APP.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return APP.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
