/*
 * Carries the search key and city name into the result screen. Builder puts them into an Intent as
 * extras for CaseSearchResultListActivity, and injectExtras copies them back into the activity's
 * fields. The key strings in both halves must stay identical, or the values never reach the
 * fields.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ybk.intent.inject.api.Inject;
import com.ybk.intent.inject.api.IntentBuilder;

public final class CaseSearchResultListActivity_Builder implements Inject {
  public static CaseSearchResultListActivity_Builder.Builder builder(Context context) {
    return new CaseSearchResultListActivity_Builder.Builder(context);
  }

  @Override
  public void inject(Object target) {
    injectExtras((CaseSearchResultListActivity) target);
  }

  /**
   * A missing intent, missing extras or a missing key leaves the target field untouched, so it
   * keeps its default null.
   */
  public void injectExtras(CaseSearchResultListActivity target) {
    Intent intent = target.getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        if (extras.containsKey("searchKey")) {
          target.searchKey = (String)extras.get("searchKey");
        }
        if (extras.containsKey("cityName")) {
          target.cityName = (String)extras.get("cityName");
        }
      }
    }
  }

  public static class Builder extends IntentBuilder {
    public Builder(Context context) {
      super(context, CaseSearchResultListActivity.class);
    }

    public CaseSearchResultListActivity_Builder.Builder searchKey(String searchKey) {
      super.extra("searchKey", searchKey);
      return this;
    }

    public CaseSearchResultListActivity_Builder.Builder cityName(String cityName) {
      super.extra("cityName", cityName);
      return this;
    }
  }
}
