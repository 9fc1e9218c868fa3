/*
 * Base presenter holding an injected model and view. Destroying the presenter destroys the model,
 * and the context helpers forward to the view, so both fields must be injected before these
 * methods run.
 */
package com.ralbevel.gjbaselib.mvp;

import android.content.Context;

import javax.inject.Inject;

public abstract class BasePresenter<M extends Model, V extends BaseView> implements Presenter {

    //M 和 V 被定义为protected 而且加了@Inject注释 这是dagger2会自动注入的前提
    @Inject
    protected M model;
    @Inject
    protected V view;

    @Override
    public void onDestroyPresenter() {
        model.onDestroy();
    }

    protected Context getAppContext() {
        return view.getAppContext();
    }

    protected Context getViewContext() {
        return view.getViewContext();
    }

    protected Context getActivityContext() {
        return view.getActivity();
    }

}
