package com.prividor.schoolrunning.http.retrofit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the shared ChargeSpotNetwork client, so every call passes
 * through the interceptors added there (SigningInterceptor). One Retrofit is kept per base URL.
 */
public class ServiceFactory {

    private static final Map<String, Retrofit> sRetrofits = new ConcurrentHashMap<>();

    public static <T> T newService(Class<T> service, String baseUrl) {
        Retrofit retrofit = sRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(ChargeSpotNetwork.clientBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjava
                    .build();
            sRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
