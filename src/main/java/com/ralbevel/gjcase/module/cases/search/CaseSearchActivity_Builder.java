/*
 * Builds the intent that starts the search screen with an optional goodsId extra, and copies that
 * extra into the activity's field once the activity runs. Both sides use the same "goodsId" key
 * string, and the two must match.
 */
package com.ralbevel.gjcase.module.cases.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ybk.intent.inject.api.Inject;
import com.ybk.intent.inject.api.IntentBuilder;

public final class CaseSearchActivity_Builder implements Inject {
    public static CaseSearchActivity_Builder.Builder builder(Context context) {
        return new CaseSearchActivity_Builder.Builder(context);
    }

    @Override
    public void inject(Object target) {
        this.injectExtras((CaseSearchActivity)target);
    }

    public void injectExtras(CaseSearchActivity target) {
        Intent intent = target.getIntent();
        if(intent != null) {
            Bundle bundle_ = intent.getExtras();
            if(bundle_ != null) {
                // The field is overwritten only when the key exists, so without it goodsId keeps
                // its default of null.
                if(bundle_.containsKey("goodsId")) {
                    target.goodsId = (Long)bundle_.get("goodsId");
                }

            }
        }
    }

    public static class Builder extends IntentBuilder {
        public Builder(Context context) {
            super(context, CaseSearchActivity.class);
        }

        public CaseSearchActivity_Builder.Builder setGoodsId(Long goodsId) {
            // Stored under the same key that injectExtras reads.
            super.extra("goodsId", goodsId);
            return this;
        }
    }
}
