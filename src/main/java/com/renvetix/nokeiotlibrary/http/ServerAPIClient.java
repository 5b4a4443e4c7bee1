/*
 * Lazily builds one Retrofit-backed ServerAPI and caches it in a static field. The debug flag and
 * SERVER_URL are read only on the first getApi call, so later changes to either do not reach the
 * cached client.
 */
package com.renvetix.nokeiotlibrary.http;

import com.renvetix.nokeiotlibrary.NokeLibrary;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared IoT ServerAPI, built on first use from SERVER_URL (set by NokeLibrary.init).
 */
public class ServerAPIClient {
    static ServerAPI api;
    public static String SERVER_URL;

    public static ServerAPI getApi() {
        if (api != null) {
            return api;
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs each request and response with headers and bodies; NONE logs nothing.
        httpLoggingInterceptor.setLevel(NokeLibrary.isDebug() ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Retrofit's baseUrl throws if SERVER_URL is null or does not end in '/', so
        // NokeLibrary.init must have set it first.
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build())
                .baseUrl(SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(ServerAPI.class);
        return api;
    }
}
