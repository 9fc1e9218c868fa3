// Stand-in for the intent-extras injector: implemented by each <Activity>_Builder.
package com.ybk.intent.inject.api;

public interface Inject {
    void inject(Object target);
}
