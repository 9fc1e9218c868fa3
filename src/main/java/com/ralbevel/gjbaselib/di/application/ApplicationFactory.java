/*
 * Adapts ApplicationModule.provideApplication to a Dagger factory: get() and getApplication()
 * return the module's Application, and the static provideApplication does the same for a module
 * passed in. A null Application, as when the module was built with null, throws
 * NullPointerException.
 */
package com.ralbevel.gjbaselib.di.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getApplication();
  }

  public Application getApplication() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
