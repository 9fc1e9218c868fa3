/*
 * Dagger factory for the product case adapter, generic over the view type. get builds an adapter
 * and hands it the view from the provider through the base-library adapter injector. newInstance
 * returns an adapter without that injection.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.gjbaselib.adapter.AdapterMembersInjector;
import com.ralbevel.gjbaselib.mvp.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCaseAdapterFactory<V extends BaseView> implements Factory<ProductCaseAdapter<V>> {
  private final Provider<V> viewProvider;

  public ProductCaseAdapterFactory(Provider<V> viewProvider) {  
    this.viewProvider = viewProvider;
  }

  @Override
  public ProductCaseAdapter<V> get() {  
    ProductCaseAdapter<V> instance = new ProductCaseAdapter<>();
    AdapterMembersInjector.injectMembers(instance, viewProvider.get());
    return instance;
  }

  public static <V extends BaseView> ProductCaseAdapterFactory<V> create(Provider<V> viewProvider) {  
    return new ProductCaseAdapterFactory<>(viewProvider);
  }

  public static <V extends BaseView> ProductCaseAdapter<V> newInstance() {  
    return new ProductCaseAdapter<>();
  }
}
