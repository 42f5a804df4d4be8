/*
 * Holds one process-wide OkHttp builder, created lazily through a holder class and preset with
 * equal connect, write and read timeouts. Callers may extend the builder through getBuilder and
 * then call init to build the client. getClient returns null until init runs.
 */
package com.galdevo.dreamschat.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientImpl {
    /**
     * 20 * 1000 = 20000 milliseconds, which is 20 seconds per phase.
     */
    private static final int DEFAULT_TIME_OUT = 20 * 1000;
    private OkHttpClient mClient;
    private OkHttpClient.Builder mBuilder;

    private OkHttpClientImpl() {
        mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);   // 设置连接超时的时间
        mBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);     // 设置写数据的超时时间
        mBuilder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS);      // 设置读数据的超时时间
    }

    public OkHttpClient.Builder getBuilder() {
        return mBuilder;
    }

    public void init() {
        // Builder changes made after this call don't reach the built client.
        mClient = mBuilder.build();
    }

    public OkHttpClient getClient() {
        return mClient;
    }


    private static final class ClientHolder {
        private static final OkHttpClientImpl INSTANCE = new OkHttpClientImpl();
    }

    public static OkHttpClientImpl get() {
        return ClientHolder.INSTANCE;
    }

}
