/*
 * Dagger members injector for LibDialogFragment. injectMembers pulls a presenter from the provider
 * on every call and passes it to injectPresenter, which assigns the field directly. That
 * assignment compiles only because this class is in the same package as LibDialogFragment, whose
 * presenter field is protected.
 */
package com.ralbevel.gjbaselib.ui;

import com.ralbevel.gjbaselib.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * <p>
 * 统一注入{@link Presenter}所有子类
 */

public final class LibDialogFragmentMembersInjector<P extends Presenter> implements MembersInjector<LibDialogFragment<P>> {

    private final Provider<P> presenterProvider;

    public LibDialogFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends Presenter> MembersInjector<LibDialogFragment<P>> create(Provider<P> presenterProvider) {
        return new LibDialogFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(LibDialogFragment<P> instance) {
        // Each call takes one value from the provider; whether it is a new or shared instance
        // depends on how the presenter is bound.
        injectPresenter(instance, presenterProvider.get());
    }


    public static <P extends Presenter> void injectPresenter(LibDialogFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
