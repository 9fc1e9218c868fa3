package com.ralbevel.gjbaselib.di.application;

import android.app.Application;

import dagger.a.e_2;
import dagger.a.m;

/**
 * Every call delegates to ApplicationModule.provideApplication. It returns the instance given to
 * that module, never a new one.
 */
public final class ApplicationFactory implements e_2 {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return getApplication();
  }

  public Application getApplication() {
    return m.a(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return m.a(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
