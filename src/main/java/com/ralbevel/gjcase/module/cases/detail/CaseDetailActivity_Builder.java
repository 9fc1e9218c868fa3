/*
 * Carries a case id into CaseDetailActivity. Builder.setCaseId stores it as an intent extra under
 * the key "id", and injectExtras later reads that key back into the activity's caseId field.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.content.Context;

import com.ybk.intent.inject.api.Inject;
import com.ybk.intent.inject.api.IntentBuilder;

public final class CaseDetailActivity_Builder implements Inject {

  @Override
  public void inject(Object target) {
    injectExtras((CaseDetailActivity) target);
  }

  public static Builder builder(Context context) {
    return new com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder.Builder(context);
  }

  public void injectExtras(CaseDetailActivity activity) {
    android.content.Intent intent = activity.getIntent();
    if (intent != null) {
      android.os.Bundle extras = intent.getExtras();
      if (extras != null) {
        // If the intent, its extras or the key is missing, caseId is left unchanged, normally 0,
        // which initData rejects.
        if (extras.containsKey(com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder.Builder.IntentKeys.CASE_ID)) {
          // The extra is read as an Object and cast to long, so the stored value must be a boxed
          // long, as setCaseId writes it. Any other type fails the cast.
          activity.caseId = (long) extras.get(com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder.Builder.IntentKeys.CASE_ID);
        }
      }
    }
  }

  public static class Builder extends IntentBuilder {
    public Builder(Context context) {
      super(context, CaseDetailActivity.class);
    }

    public com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder.Builder setCaseId(
        long caseId) {
      super.extra(com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder.Builder.IntentKeys.CASE_ID, caseId);
      return this;
    }


    private static final class IntentKeys {
      /**
       * The one key shared by the writer in setCaseId and the reader in injectExtras.
       */
      public static final String CASE_ID = "id";
    }
  }
}
