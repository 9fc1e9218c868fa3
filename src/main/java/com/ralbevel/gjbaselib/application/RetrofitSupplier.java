package com.ralbevel.gjbaselib.application;

import f.n;

/**
 * Single accessor for the n value, the same type that NetworkModule.provideRetrofit builds.
 */
public interface RetrofitSupplier {
    n getRetrofit();
}
