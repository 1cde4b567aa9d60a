// Stand-in for XUpdate (com.xuexiang.xupdate, 2.0.x shape): XUpdate, the global settings.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app-wide update settings (set once with the fluent calls, then {@link #init}) and the start of
 * an update check ({@link #newBuild}).
 */
public final class XUpdate {

    private static final String TAG = "XUpdate";
    private static final XUpdate INSTANCE = new XUpdate();

    private Application mContext;
    private boolean mDebug;
    boolean mIsWifiOnly = true;
    boolean mIsGet = true;
    boolean mIsAutoMode = false;
    boolean mSupportSilentInstall = false;
    final Map<String, Object> mParams = new TreeMap<>();
    IUpdateHttpService mHttpService;
    private OnUpdateFailureListener mFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public static Context getContext() {
        return INSTANCE.mContext;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** Logs each step of the checks. */
    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** Checks only while the device is on Wi-Fi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        mIsWifiOnly = wifiOnly;
        return this;
    }

    /** Asks for the version with GET (true) or POST (false). */
    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** Auto mode downloads a newer version without showing the prompt. */
    public XUpdate isAutoMode(boolean autoMode) {
        mIsAutoMode = autoMode;
        return this;
    }

    /** A parameter sent with every version request. */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /** Installing without the system's install screen needs system rights, which an app here never has; kept as a setting. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        mSupportSilentInstall = silentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    void log(String message) {
        if (mDebug) Log.d(TAG, message);
    }

    void onFailure(UpdateError error) {
        log(error.toString());
        if (mFailureListener != null) mFailureListener.onFailure(error);
    }
}
