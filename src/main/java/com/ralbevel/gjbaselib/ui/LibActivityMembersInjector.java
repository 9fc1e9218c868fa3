/*
 * Dagger members injector that fills the presenter field of a LibActivity from a Provider.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectPresenter, which simply assigns the field. create is a factory form of the constructor.
 */
package com.ralbevel.gjbaselib.ui;

import com.ralbevel.gjbaselib.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * <p>
 * 统一注入{@link Presenter}所有子类
 */

public final class LibActivityMembersInjector<P extends Presenter> implements MembersInjector<LibActivity<P>> {

    private final Provider<P> presenterProvider;

    public LibActivityMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends Presenter>  MembersInjector<LibActivity<P>> create(Provider<P> presenterProvider) {
        return new LibActivityMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(LibActivity<P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static <P extends Presenter> void injectPresenter(LibActivity<P> instance, P presenter) {
        // A direct field write, possible from here because presenter is public in LibActivity.
        instance.presenter = presenter;
    }
}
