package com.galdevo.dreamschat.net.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The place for session data on each request. The app sends no token (the user id goes in the
 * form fields), so the request is handed on as it is.
 */
public class SessionInterceptor implements Interceptor {

    private SessionInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static SessionInterceptor get() {
        return SessionInterceptorHolder.INSTANCE;
    }

    private static class SessionInterceptorHolder {
        private static final SessionInterceptor INSTANCE = new SessionInterceptor();
    }
}
