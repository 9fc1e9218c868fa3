package com.ralbevel.gjbaselib.mvp;

/**
 * Presenter接口，声明Presenter生命周期
 */
public interface Presenter {
    /**
     * Lifecycle hooks a presenter implements.
     */
    void onStart();

    void onDestroyPresenter();
}
