/*
 * Adapts NetworkModule.provideRetrofit to a Dagger factory: get() returns getRetrofit(), which
 * asks clientProvider for an OkHttpClient and passes it to the module. The static provideRetrofit
 * takes the client directly instead of using a provider.
 */
package com.ralbevel.gjbaselib.application;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Every getRetrofit call builds a new instance from clientProvider.get(). This class keeps no
 * instance between calls.
 */
public final class RetrofitFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return getRetrofit();
  }

  public Retrofit getRetrofit() {
    // Whether the same client is reused depends on clientProvider. A null Retrofit from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRetrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
