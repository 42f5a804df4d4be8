/*
 * Lazily builds one shared Retrofit instance with Gson conversion and RxJava 2 call adapting. The
 * base URL comes from the dreamschat.api.url system property, with a built-in fallback. register
 * stores an OkHttp client for later builds. It must run before the first get, because get caches
 * the instance; later registrations only affect new builders from createRetrofitBuilder.
 */
package com.galdevo.dreamschat.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit sRetrofitInstance;
    private static OkHttpClient sClient;

    public static Retrofit get() {
        // Double-checked locking builds the instance once, even when several threads call get at
        // the same time.
        if (sRetrofitInstance == null) {
            synchronized (RetrofitClient.class) {
                if (sRetrofitInstance == null) {
                    sRetrofitInstance = createRetrofitBuilder().build();
                }
            }
        }
        return sRetrofitInstance;
    }

    public static void register(OkHttpClient.Builder builder) {
        // The client is built right away, so changes made to the builder after this call are not
        // picked up.
        register(builder.build());
    }

    public static void register(OkHttpClient client) {
        RetrofitClient.sClient = client;
    }

    public static Retrofit.Builder createRetrofitBuilder() {

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("dreamschat.api.url", "http://api.chat-service.example/"))
                .client(sClient != null ? sClient : new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(newGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private static Gson newGson() {
        return new GsonBuilder()
                .create();
    }
}
