/*
 * Fills a BaseActivity's presenter by calling its Provider once per injection.
 */
package com.ralbevel.base.ui;

import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
    private final Provider<P> presenterProvider;

    public BaseActivity_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(
            Provider<P> presenterProvider) {
        return new BaseActivity_MembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // The field is written by LibActivityMembersInjector.injectPresenter; this class only
        // supplies the value from the Provider.
        LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
