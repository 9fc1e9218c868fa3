/*
 * Adapts NetworkModule.provideOkHttpClient to a Dagger factory: get() delegates to getClient(),
 * which pulls the interceptor list from interceptorsProvider and hands it to the module. The
 * static provideClient does the same with a module and list passed in directly, with no provider
 * involved.
 */
package com.ralbevel.gjbaselib.application;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Each getClient call runs provideOkHttpClient again, which builds a new client from a fresh
 * interceptorsProvider.get() value. Reusing one instance is up to the caller.
 */
public final class ClientFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public ClientFactory(NetworkModule module, Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public Object get() {
    return getClient();
  }

  public OkHttpClient getClient() {
    // A null client from the module is not returned; it raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideOkHttpClient(interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientFactory create(NetworkModule module, Provider<List<Interceptor>> interceptorsProvider) {
    return new ClientFactory(module, interceptorsProvider);
  }

  public static OkHttpClient provideClient(NetworkModule instance, List<Interceptor> interceptors) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
