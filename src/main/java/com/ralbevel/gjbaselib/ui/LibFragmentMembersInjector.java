/*
 * Dagger members injector for LibFragment. Each injectMembers call takes one presenter from the
 * provider and hands it to the static injectPresenter, which writes the public presenter field.
 * create wraps the constructor so callers get it typed as a MembersInjector.
 */
package com.ralbevel.gjbaselib.ui;

import com.ralbevel.gjbaselib.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * <p>
 * 统一注入{@link Presenter}所有子类
 */

public final class LibFragmentMembersInjector<P extends Presenter> implements MembersInjector<LibFragment<P>> {

    private final Provider<P> presenterProvider;

    public LibFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends Presenter> MembersInjector<LibFragment<P>> create(Provider<P> presenterProvider) {
        return new LibFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(LibFragment<P> instance) {
        // A fresh get() on every injection, so the provider's binding decides whether fragments
        // share a presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    
    public static <P extends Presenter> void injectPresenter(LibFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
