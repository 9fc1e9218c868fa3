package com.ralbevel.gjcase.module.cases.list;

import dagger.internal.Factory;

/**
 * Dagger factory for the case list model; the model has no dependencies, so one shared factory
 * instance builds a new model on each get call.
 */
public final class CaseListModelFactory implements Factory<CaseListModel> {
  private static final CaseListModelFactory INSTANCE = new CaseListModelFactory();

  @Override
  public CaseListModel get() {  
    return new CaseListModel();
  }

  public static CaseListModelFactory newInstance() {  
    return INSTANCE;
  }
}
