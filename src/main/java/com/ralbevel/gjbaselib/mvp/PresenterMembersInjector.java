/*
 * Dagger MembersInjector that fills a BasePresenter's protected model and view fields. create
 * wraps the two providers. injectMembers asks the model provider for a value first, then the view
 * provider, and assigns each value through the static injectModel and injectView helpers. Those
 * helpers can also be called directly to set one field without a provider.
 */
package com.ralbevel.gjbaselib.mvp;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PresenterMembersInjector<M extends Model, V extends BaseView> implements MembersInjector<BasePresenter<M, V>> {
    private final Provider<M> modelProvider;
    private final Provider<V> viewProvider;

    public PresenterMembersInjector(Provider<M> modelProvider, Provider<V> viewProvider){
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static <M extends Model, V extends BaseView> MembersInjector<BasePresenter<M, V>> create(Provider<M> modelProvider, Provider<V> viewProvider) {
        return new PresenterMembersInjector<M, V>(modelProvider, viewProvider);
    }

    @Override
    public void injectMembers(BasePresenter<M, V> instance) {
        injectModel(instance, modelProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static <M extends Model, V extends BaseView> void injectModel(BasePresenter<M, V> instance, M model) {
        instance.model = model;
    }

    public static <M extends Model, V extends BaseView> void injectView(BasePresenter<M, V> instance, V view) {
        instance.view = view;
    }
}
