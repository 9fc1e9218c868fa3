/*
 * Fills a BaseListFragment's presenter and list adapter, calling each of its two Providers once
 * per injection.
 */
package com.ralbevel.base.ui;

import com.ralbevel.gjbaselib.adapter.BaseRecyclerAdapter;
import com.ralbevel.gjbaselib.adapter.BaseRecyclerViewHolder;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseListFragment_MembersInjector<
        P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D>
        implements MembersInjector<BaseListFragment<P, A, D>> {
    private final Provider<P> presenterProvider;
    private final Provider<A> adapterProvider;

    public BaseListFragment_MembersInjector(
            Provider<P> presenterProvider,
            Provider<A> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Only wraps the two Providers; nothing is requested from them until injectMembers runs.
     */
    public static <P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D> MembersInjector<BaseListFragment<P, A, D>> create(
            Provider<P> presenterProvider,
            Provider<A> adapterProvider) {
        return new BaseListFragment_MembersInjector<P, A, D>(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(BaseListFragment<P, A, D> instance) {
        // The presenter is set first through LibFragmentMembersInjector, then the adapter through
        // injectAdapter below.
        LibFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * Writes the public adapter field directly; being static, it can be used on any instance
     * without building an injector.
     */
    public static <P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D> void injectAdapter(
            BaseListFragment<P, A, D> instance, A adapter) {
        instance.adapter = adapter;
    }
}
