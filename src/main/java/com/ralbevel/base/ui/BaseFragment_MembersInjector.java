/*
 * Fills a BaseFragment's presenter by calling its Provider once per injection.
 */
package com.ralbevel.base.ui;

import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> presenterProvider;

    public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(
            Provider<P> presenterProvider) {
        return new BaseFragment_MembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        // The field is written by LibFragmentMembersInjector.injectPresenter; this class only
        // supplies the value from the Provider.
        LibFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
