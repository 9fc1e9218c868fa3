package com.ralbevel.gjcase.application;

import android.support.annotation.NonNull;

import d.ac;
import d.ae;
import d.u;
import d.w;

import java.io.IOException;

/**
 * Every outgoing request is rebuilt with the cacheControl value built below.
 */
public class CacheControlInterceptor implements w {
    @Override
    public ae intercept(@NonNull a_2 chain) throws IOException {
        ac request = chain.a();
        u cacheControl = new u.a_2()
                .a();
        ac newRequest = request.f()
                .a(cacheControl)
                .d();
        // Only newRequest, which carries cacheControl, goes on; the original request is not
        // forwarded.
        ae response = chain.a(newRequest);
        return response;
    }
}
