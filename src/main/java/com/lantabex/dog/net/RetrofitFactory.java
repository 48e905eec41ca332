/*
 * Builds one shared Retrofit lazily on the first getInstance call, with an OkHttp client and the
 * Gson and RxJava2 adapters. Services are then created from it through creat.
 */
package com.lantabex.dog.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * One Retrofit for the whole app, on APIFunction.BASR_URL unless the system property
 * api.base.url names another base URL.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private final Retrofit retrofit;

    private RetrofitFactory() {
        // Connecting may take up to 15 seconds and each read up to 30; going past either ends the
        // call with a timeout error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", APIFunction.BASR_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized, so two threads calling at once cannot build two instances.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public <T> T creat(Class<T> service) {
        return retrofit.create(service);
    }
}
