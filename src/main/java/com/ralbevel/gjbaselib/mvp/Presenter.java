package com.ralbevel.gjbaselib.mvp;

/**
 * Presenter接口，声明Presenter生命周期
 */
public interface Presenter {
    /**
     * Lifecycle hooks a presenter implements. The screens call onStart once they are set up, to
     * start the presenter's work, and onDestroyPresenter as they are destroyed, to release it.
     */
    void onStart();

    void onDestroyPresenter();
}
