package com.ralbevel.gjbaselib.application;

import d.z;

import dagger.a.m;

import f.n;

import javax.inject.Provider;

/**
 * Every getRetrofit call builds a new instance from clientProvider.b(). This class keeps no
 * instance between calls.
 */
public final class RetrofitFactory implements dagger.a.e_2 {
  private final NetworkModule module;

  private final Provider<z> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<z> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object b() {
    return getRetrofit();
  }

  public n getRetrofit() {
    return m.a(module.provideRetrofit(clientProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module, Provider<z> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }

  /**
   * Same as getRetrofit, but takes the client directly instead of reading it from a provider.
   */
  public static n provideRetrofit(NetworkModule instance, z client) {
    return m.a(instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
