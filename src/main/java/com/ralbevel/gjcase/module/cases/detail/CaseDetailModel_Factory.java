/*
 * Dagger factory for CaseDetailModel. create hands out one shared, stateless factory, while get
 * builds a new model on every call.
 */
package com.ralbevel.gjcase.module.cases.detail;

import dagger.internal.Factory;

public final class CaseDetailModel_Factory implements Factory<CaseDetailModel> {
  private static final CaseDetailModel_Factory INSTANCE = new CaseDetailModel_Factory();

  @Override
  public CaseDetailModel get() {
    return new CaseDetailModel();
  }

  public static CaseDetailModel_Factory create() {
    return INSTANCE;
  }
}
