/*
 * Base RxJava observer that maps a request's lifecycle onto a BaseView according to state. onStart
 * puts up the state's loading UI, and onNext takes it down before onSuccess. onError sorts the
 * throwable into onNetworkError, onEmpty or onError(code, msg), and AppConfig's error handlers get
 * first claim on an ApiException. Each outcome is a switch on state: LOADING touches nothing,
 * TOAST uses messages and hideLoading, and DIALOG uses the page-state screens with onRetry as the
 * click action. onComplete hides TOAST loading and disposes.
 */
package com.ralbevel.gjbaselib.net.rx;

import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.utils.NetworkUtils;
import com.ralbevel.gjbaselib.net.handler.ErrorHandler;
import com.ralbevel.gjbaselib.config.AppConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class DefaultObserver<T> extends AbstractObserver<T> {

    /**
     * Marker with source retention only; it declares no allowed values, so the compiler accepts
     * any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefaultObserverState {
    }

    public static final int STATE_LOADING = 0;
    public static final int STATE_TOAST = 1;
    public static final int STATE_DIALOG = 2;

    /**
     * With STATE_LOADING, every UI switch below does nothing. The protected constructor keeps this
     * default and leaves both message texts null.
     */
    int state = STATE_LOADING;
    private BaseView view;
    private String emptyMessage;
    private String errorMessage;

    protected DefaultObserver(BaseView view) {
        this.view = view;
    }

    public DefaultObserver(BaseView view, @DefaultObserverState int state, String emptyMessage, String errorMessage) {
        this.view = view;
        this.state = state;
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
    }

    public DefaultObserver(BaseView view, @DefaultObserverState int state) {
        // Fills in the default texts: emptyMessage for onEmpty, errorMessage for onNetworkError.
        this(view, state, "暂无数据", "网络错误");
    }


    @Override
    protected void onStart() {
        super.onStart();

        switch (state) {
            case STATE_DIALOG:
                if (!view.isShowing()) {
                    view.showLoading();
                }
                break;
            case STATE_TOAST:
                view.showMessage("");
                break;
        }
    }

    @Override
    public final void onNext(T t) {
        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                view.hideLoading();
                break;
            case STATE_DIALOG:
                // Dismisses without the isShowing check that ListObserver makes before dismissing.
                view.dismiss();
                break;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so while offline every throwable, ApiException included,
        // becomes onNetworkError, and no error handler is asked.
        if (!NetworkUtils.isNetworkAvailable()) {
            onNetworkError();
            return;
        } else if (e instanceof NullResponseException) {
            onNetworkError();
            return;
        } else if (e instanceof ApiException) {
            // onError(code, msg) runs only if no handler from AppConfig claims the code.
            if (!handleByErrorHandler(e)) {
                ApiException apiException = (ApiException) e;
                onError(apiException.getCode(), e.getMessage());
            }
        } else if (e instanceof EmptyDataException) {
            onEmpty();
        } else {
            onNetworkError();
        }
    }

    @Override
    public void onEmpty() {
        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                view.showErrorMessage(emptyMessage);
                view.hideLoading();
                break;
            case STATE_DIALOG:
                // The lambda parameter shadows the view field. Clicking the action calls onRetry,
                // which does nothing unless a subclass overrides it.
                view.showEmptyWithAction(emptyMessage, view -> onRetry());
                break;
        }
    }

    @Override
    public void onNetworkError() {
        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                view.showErrorMessage(errorMessage);
                view.hideLoading();
                break;
            case STATE_DIALOG:
                view.showErrorWithAction(errorMessage, view -> onRetry());
                break;
        }
    }

    @Override
    public void onError(String code, String message) {
        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                // The server message is shown as it is; errorMessage is used only for network
                // errors.
                view.showErrorMessage(message);
                view.hideLoading();
                break;
            case STATE_DIALOG:
                view.showErrorWithAction(message, view -> onRetry());
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete() {
        // Only TOAST has UI to undo here; dispose() runs afterwards in every state.
        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                view.hideLoading();
                break;
            case STATE_DIALOG:
                break;
        }

        dispose();
    }


    /**
     * Walks AppConfig's handlers in order and stops at the first whose canHandle accepts the code.
     * Returns false when none does or when the list is empty. Callers pass only an ApiException,
     * which the cast relies on.
     */
    private boolean handleByErrorHandler(Throwable e) {
        for (ErrorHandler errorHandler : AppConfig.getErrorHandlers()) {
            ApiException apiException = (ApiException) e;
            if (errorHandler.canHandle(apiException.getCode())) {
                errorHandler.handle(this.view, apiException.getCode(), e.getMessage());
                return true;
            }
        }
        return false;
    }
}
