/*
 * Sends the user to the settings page where the app may be allowed to start in the background: the
 * device maker's name picks a known settings activity, and when none is known or starting it
 * fails, the app's own details page in the system settings opens instead. Both pages are started
 * with FLAG_ACTIVITY_NEW_TASK, so any Context works.
 */
package com.prividor.schoolrunning.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class MobileInfoUtils {

    /**
     * Opens the maker's auto-start (background launch) settings page; where the maker is not
     * known or the page is missing, the app's details page in the system settings.
     */
    public static void startToAutoStartSetting(Context context) {
        // Locale.ROOT keeps the lower-casing independent of the device language, so the match
        // against the lower-case names holds.
        ComponentName component = autoStartComponent(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        if (component != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(component);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Maps a lower-cased maker name to the component of that maker's auto-start page; several
     * names share a component and any other name gives null.
     */
    private static ComponentName autoStartComponent(String manufacturer) {
        switch (manufacturer) {
            case "xiaomi":
            case "redmi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "huawei":
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            case "oppo":
            case "realme":
            case "oneplus":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "vivo":
                return new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
            case "meizu":
                return new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            case "samsung":
                return new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
            default:
                return null;
        }
    }
}
