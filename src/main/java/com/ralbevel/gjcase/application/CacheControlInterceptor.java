/*
 * Sets an OkHttp CacheControl with no directives on each outgoing request and passes it down the
 * chain. A CacheControl with no directives makes OkHttp remove any Cache-Control header from the
 * request.
 */
package com.ralbevel.gjcase.application;

import android.support.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl = new CacheControl.Builder()
                .build();
        Request newRequest = request.newBuilder()
                .cacheControl(cacheControl)
                .build();
        return chain.proceed(newRequest);
    }
}
