/*
 * Connects the search screen to its data. loadHotKeys fetches the hot keys once and hands them to
 * the view. watchSearchInput turns each text change in the input into a debounced stream of
 * suggestion requests, and their results reach the view on the main thread. The model and the view
 * must be injected before either method runs. Both subscriptions are kept in fields so that
 * onDestroyPresenter can dispose of them along with the model.
 */
package com.ralbevel.gjcase.module.cases.search;

import io.reactivex.subscribers.DisposableSubscriber;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.net.rx.DefaultObserver;
import com.ralbevel.gjbaselib.net.rx.RxTransformers;
import com.ralbevel.gjbaselib.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CaseSearchPresenter extends BasePresenter<CaseSearchModel, CaseSearchContract.View> {

    @Inject
    CaseSearchPresenter() {
    }

    private DisposableSubscriber<BaseRes<List<String>>> searchSubscriber;

    private DefaultObserver<List<String>> hotKeySubscriber;

    @Override
    public void onStart() {
        loadHotKeys();
    }

    @Override
    public void onDestroyPresenter() {
        model.onDestroy();
        RxUtils.getInstance().dispose(searchSubscriber)
                .dispose(hotKeySubscriber);
    }

    public void loadHotKeys() {
        // Kept in a field so onDestroyPresenter can pass it on.
        hotKeySubscriber = model.loadHotKeys()
                .compose(RxTransformers.handleResponse(view))
                .subscribeWith(new DefaultObserver<List<String>>(view) {
                    @Override
                    public void onSuccess(List<String> keys) {
                        showHotKeys(keys);
                    }

                    public void showHotKeys(List<String> keys) {
                        CaseSearchPresenter.this.view.showHotKeys(keys);
                    }
                });
    }

    public void watchSearchInput(EditText eitInput) {
        // Built with LATEST backpressure, so if text changes faster than downstream takes it, only
        // the newest string is kept. After the debounce and the empty-text filter, switchMap drops
        // the reply for older text once newer text arrives. Results are then observed on the main
        // thread.
        searchSubscriber = Flowable.<String>create(emitter -> {
            eitInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sends the whole current text on every change, not just the edited part.
                    emitter.onNext(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }, BackpressureStrategy.LATEST)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .filter(s -> {
                    // The debounce waits for 500 ms without a change before passing text on, so
                    // typing "a" then "ab" 200 ms apart reaches this filter only as "ab". Empty
                    // text is dropped here, so clearing the field sends no request and the last
                    // suggestions stay shown.
                    return !TextUtils.isEmpty(s);
                })
                // A failed request ends only itself, so later typing still asks for suggestions.
                .switchMap(s -> model.search(s, view.getGoodsId())
                        .onErrorResumeNext(Flowable.<BaseRes<List<String>>>empty()))
                .compose(RxTransformers.bindUntilDestroy(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<BaseRes<List<String>>>() {
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseRes<List<String>> res) {
                        showResults(res);
                    }

                    private void showResults(BaseRes<List<String>> res) {
                        // Passes on only the data list, and the view hides its list when that list
                        // is empty or null.
                        CaseSearchPresenter.this.view.showResults(res.getData());
                    }
                });
    }

}
