/*
 * Model contract with one teardown hook, called from BasePresenter.onDestroyPresenter.
 */
package com.ralbevel.gjbaselib.mvp;

/**
 * model接口
 */
public interface Model {
    void onDestroy();
}
