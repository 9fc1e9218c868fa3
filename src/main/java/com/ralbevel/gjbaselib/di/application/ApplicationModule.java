package com.ralbevel.gjbaselib.di.application;

import android.app.Application;

import dagger.h;
import dagger.i;

import javax.inject.Singleton;

@h
public class ApplicationModule {
    /**
     * Whatever is passed to the constructor, including null, is what provideApplication returns.
     */
    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @i
    @Singleton
    Application provideApplication() {
        return application;
    }
}
