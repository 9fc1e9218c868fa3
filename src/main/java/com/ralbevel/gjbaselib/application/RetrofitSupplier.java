package com.ralbevel.gjbaselib.application;

import retrofit2.Retrofit;

/**
 * Single accessor for the Retrofit value, the same type that NetworkModule.provideRetrofit builds.
 */
public interface RetrofitSupplier {
    Retrofit getRetrofit();
}
