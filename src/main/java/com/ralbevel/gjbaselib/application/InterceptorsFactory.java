package com.ralbevel.gjbaselib.application;

import d.w;

import dagger.a.m;

import java.util.List;

/**
 * Nothing is cached here: interceptors(), b() and the static provideInterceptors all ask the
 * module again on every call.
 */
public final class InterceptorsFactory implements dagger.a.e_2 {
  private final NetworkModule module;

  public InterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return interceptors();
  }

  public List<w> interceptors() {
    return m.a(module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterceptorsFactory create(NetworkModule module) {
    return new InterceptorsFactory(module);
  }

  public static List<w> provideInterceptors(NetworkModule instance) {
    return m.a(instance.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
