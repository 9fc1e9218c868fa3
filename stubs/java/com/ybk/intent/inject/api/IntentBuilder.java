// Stand-in for the intent-extras injector: collects extras and starts the activity.
package com.ybk.intent.inject.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class IntentBuilder {

    private final Context context;
    private final Intent intent;

    public IntentBuilder(Context context, Class<?> clazz) {
        this.context = context;
        this.intent = new Intent(context, clazz);
    }

    /** Long, Integer, Boolean and String keep their types in the extras (also when parceled). */
    public void extra(String key, Object value) {
        intent.putExtra(key, (Serializable) value);
    }

    public void start() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
