/*
 * Dagger module that supplies the Application it was constructed with; the value is fixed at
 * construction and returned as is.
 */
package com.ralbevel.gjbaselib.di.application;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
