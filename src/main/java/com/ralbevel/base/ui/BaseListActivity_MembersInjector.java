/*
 * Fills a BaseListActivity's presenter and list adapter, calling each of its two Providers once
 * per injection.
 */
package com.ralbevel.base.ui;

import com.ralbevel.gjbaselib.adapter.BaseRecyclerAdapter;
import com.ralbevel.gjbaselib.adapter.BaseRecyclerViewHolder;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseListActivity_MembersInjector<
        P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D>
        implements MembersInjector<BaseListActivity<P, A, D>> {
    private final Provider<P> presenterProvider;
    private final Provider<A> adapterProvider;

    public BaseListActivity_MembersInjector(
            Provider<P> presenterProvider,
            Provider<A> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Only wraps the two Providers; nothing is requested from them until injectMembers runs.
     */
    public static <P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D> MembersInjector<BaseListActivity<P, A, D>> create(
            Provider<P> presenterProvider,
            Provider<A> adapterProvider) {
        return new BaseListActivity_MembersInjector<P, A, D>(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(BaseListActivity<P, A, D> instance) {
        // The presenter is set first through LibActivityMembersInjector, then the adapter through
        // injectAdapter below.
        LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * Writes the public adapter field directly; being static, it can be used on any instance
     * without building an injector.
     */
    public static <P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D> void injectAdapter(
            BaseListActivity<P, A, D> instance, A adapter) {
        instance.adapter = adapter;
    }
}
