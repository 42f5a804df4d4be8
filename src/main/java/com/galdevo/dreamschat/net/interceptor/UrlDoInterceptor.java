/*
 * An OkHttp interceptor, shared as one lazily created instance, that rewrites each request so its
 * last path segment ends in .do and passes the rewritten request on. For example, /user/login
 * becomes /user/login.do, while segments already ending in .do are left as they are.
 */
package com.galdevo.dreamschat.net.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 *  对请求接口加上.do 结尾
 * </p>
 *
 */

public class UrlDoInterceptor implements Interceptor {

    private UrlDoInterceptor() {

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        HttpUrl oldRequestUrl = chain.request().url();
        List<String> paths = oldRequestUrl.pathSegments();
        HttpUrl.Builder builder = oldRequestUrl.newBuilder();
        // With a trailing slash OkHttp reports an empty last segment, so /user/ becomes /user/.do.
        if (paths.size() > 0 && !paths.get(paths.size() - 1).endsWith(".do"))
            builder.setPathSegment(paths.size() - 1, String.format("%1$s.do", paths.get(paths.size() - 1)));
        Request.Builder newBuilder = chain.request().newBuilder();
        newBuilder.url(builder.build());
        return chain.proceed(newBuilder.build());
    }

    public static UrlDoInterceptor get() {
        return UrlDoInterceptorHolder.INSTANCE;
    }

    private static class UrlDoInterceptorHolder {
        private static final UrlDoInterceptor INSTANCE = new UrlDoInterceptor();
    }
}
