/*
 * Supplies CaseSearchResultListModel instances for injection. One shared factory object hands out
 * a new model on every get().
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import dagger.internal.Factory;

public final class CaseSearchResultListModel_Factory implements Factory<CaseSearchResultListModel> {
  /**
   * The factory holds no state, so create() can return this one instance every time.
   */
  private static final CaseSearchResultListModel_Factory INSTANCE = new CaseSearchResultListModel_Factory();

  @Override
  public CaseSearchResultListModel get() {
    return newInstance();
  }

  public static CaseSearchResultListModel_Factory create() {
    return INSTANCE;
  }

  public CaseSearchResultListModel newInstance() {
    return new CaseSearchResultListModel();
  }

}
