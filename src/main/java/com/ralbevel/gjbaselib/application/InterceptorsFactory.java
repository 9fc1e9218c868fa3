/*
 * Adapts NetworkModule.provideInterceptors to a Dagger factory: get() returns interceptors(),
 * which asks the module for the list and rejects null.
 */
package com.ralbevel.gjbaselib.application;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import java.util.List;

/**
 * Nothing is cached here: interceptors(), get() and the static provideInterceptors all ask the
 * module again on every call.
 */
public final class InterceptorsFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public InterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return interceptors();
  }

  public List<Interceptor> interceptors() {
    // The module returns AppConfig's interceptor list, which starts empty, so an empty list passes
    // this check and only null fails it.
    return Preconditions.checkNotNull(module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterceptorsFactory create(NetworkModule module) {
    return new InterceptorsFactory(module);
  }

  public static List<Interceptor> provideInterceptors(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
