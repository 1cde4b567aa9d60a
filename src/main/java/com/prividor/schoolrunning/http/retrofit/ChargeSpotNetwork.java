/*
 * Keeps one shared OkHttp client builder with a disk cache. with(context) creates it lazily.
 * addInterceptor and clientBuilder both throw IllegalStateException until with has run, so
 * initialization must come first.
 */
package com.prividor.schoolrunning.http.retrofit;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ChargeSpotNetwork {
    private static final String CACHE_FILE_NAME = "ChargeSpot";
    private static final String EXCEPTION_INIT = "Init with ChargeSpotNetwork.with(context) first";
    private static final int MAX_SIZE = 10 * 1024 * 1024;
    /**
     * Set once by with; later with calls leave it and its cache unchanged, even when given a
     * different context.
     */
    private static OkHttpClient.Builder sClientBuilder;

    public static void addInterceptor(Interceptor interceptor) {
        if (sClientBuilder == null) {
            throw new IllegalStateException(EXCEPTION_INIT);
        }
        sClientBuilder.addInterceptor(interceptor);
    }

    public static void with(Context context) {
        if (sClientBuilder == null) {
            sClientBuilder = new OkHttpClient.Builder()
                    .cache(cacheProvider(context));
        }
    }

    public static Cache cacheProvider(Context context) {
        File cacheFile = new File(context.getCacheDir(), CACHE_FILE_NAME);
        // Capped at MAX_SIZE, 10 * 1024 * 1024 = 10,485,760 bytes, in the CACHE_FILE_NAME
        // subfolder of the context's cache directory.
        return new Cache(cacheFile, MAX_SIZE);
    }


    public static OkHttpClient.Builder clientBuilder() {
        if (sClientBuilder == null) {
            throw new IllegalStateException(EXCEPTION_INIT);
        }
        // Returns the shared builder itself, not a copy, so an interceptor added later affects
        // clients built afterwards but not ones already built.
        return sClientBuilder;
    }

}
