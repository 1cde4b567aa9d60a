// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): UpdateUtils.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

/** JSON parsing, the installed version code and the version the user chose to ignore. */
public final class UpdateUtils {

    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";
    private static final Gson GSON = new Gson();

    private UpdateUtils() {
    }

    /** The object the JSON describes, or null when it can't be parsed. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    /** The installed app's version code, or -1 when the package manager does not know it. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Stores the version name that later checks skip (unless forced); "" clears it. */
    public static void saveIgnoreVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IGNORE_VERSION, versionName).apply();
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, "");
        return !TextUtils.isEmpty(ignored) && ignored.equals(versionName);
    }
}
