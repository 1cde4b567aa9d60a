package com.prividor.schoolrunning.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread's handler.
 */
public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
