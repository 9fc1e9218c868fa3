/*
 * A shared, stateless helper for ending Rx subscriptions that returns itself, so several can be
 * disposed in one chain.
 */
package com.ralbevel.gjbaselib.utils;

import io.reactivex.disposables.Disposable;

/**
 * RxUtils.getInstance().dispose(a).dispose(b)
 */
public final class RxUtils {

    private static final RxUtils INSTANCE = new RxUtils();

    public static RxUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    public RxUtils dispose(Disposable disposable) {
        // Skipping disposed subscriptions makes repeated calls harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        return this;
    }
}
