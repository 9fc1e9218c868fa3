// Stand-in for the intent-extras injector: runs the target class's <Class>_Builder, if it has one.
package com.ybk.intent.inject.api;

public final class IntentInject {

    private IntentInject() {
    }

    public static void inject(Object target) {
        Class<?> builder;
        try {
            builder = Class.forName(target.getClass().getName() + "_Builder", true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            ((Inject) builder.getConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
