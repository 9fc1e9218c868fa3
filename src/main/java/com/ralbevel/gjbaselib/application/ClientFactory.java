package com.ralbevel.gjbaselib.application;

import d.w;
import d.z;

import dagger.a.m;

import java.util.List;

import javax.inject.Provider;

/**
 * Each getClient call runs provideOkHttpClient again, which builds a new client from a fresh
 * interceptorsProvider.b() value. Reusing one instance is up to the caller.
 */
public final class ClientFactory implements dagger.a.e_2 {
  private final NetworkModule module;

  private final Provider<List<w>> interceptorsProvider;

  public ClientFactory(NetworkModule module, Provider<List<w>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public Object b() {
    return getClient();
  }

  public z getClient() {
    return m.a(module.provideOkHttpClient(interceptorsProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientFactory create(NetworkModule module, Provider<List<w>> interceptorsProvider) {
    return new ClientFactory(module, interceptorsProvider);
  }

  /**
   * Same as getClient, but takes the interceptor list directly instead of reading it from a
   * provider.
   */
  public static z provideClient(NetworkModule instance, List<w> interceptors) {
    return m.a(instance.provideOkHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
