/*
 * Dagger members injector that gives an existing product case adapter its view, taken from the
 * provider when injectMembers runs.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.gjbaselib.adapter.AdapterMembersInjector;
import com.ralbevel.gjbaselib.mvp.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCaseAdapterMembersInjector<V extends BaseView> implements MembersInjector<ProductCaseAdapter<V>> {
  private final Provider<V> viewProvider;

  public ProductCaseAdapterMembersInjector(Provider<V> viewProvider) {  
    this.viewProvider = viewProvider;
  }

  public static <V extends BaseView> MembersInjector<ProductCaseAdapter<V>> create(Provider<V> viewProvider) {  
    return new ProductCaseAdapterMembersInjector<V>(viewProvider);
  }

  @Override
  public void injectMembers(ProductCaseAdapter<V> instance) {  
    AdapterMembersInjector.injectMembers(instance, viewProvider.get());
  }
}
