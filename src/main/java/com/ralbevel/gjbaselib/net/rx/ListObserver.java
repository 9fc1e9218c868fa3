/*
 * Observer for paged ListView screens, like DefaultObserver but with two mode fields. showState
 * gates the loading UI: unless it is STATE_TOAST, onStart and onComplete show nothing, and onNext
 * goes straight to onSuccess. state chooses how outcomes appear, and STATE_DIALOG is the default.
 * When showState is STATE_TOAST, state is STATE_DIALOG and no state page is showing, a failure
 * keeps the list, calls onLoadMore and shows a long toast instead of the error page. Throwables
 * are sorted as in DefaultObserver, and AppConfig's handlers get the first chance at an
 * ApiException.
 */
package com.ralbevel.gjbaselib.net.rx;

import com.ralbevel.gjbaselib.mvp.ListView;
import com.ralbevel.gjbaselib.utils.NetworkUtils;
import com.ralbevel.gjbaselib.net.handler.ErrorHandler;
import com.ralbevel.gjbaselib.config.AppConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ListObserver<T> extends AbstractObserver<T> {
    /**
     * Marker with source retention only; any int is accepted where it annotates.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ListObserverState {
    }

    public static final int STATE_LOADING = 0;
    public static final int STATE_TOAST = 1;
    public static final int STATE_DIALOG = 2;

    /**
     * Unless showState is STATE_TOAST, onStart, onNext and onComplete leave the view alone; error callbacks look at
     * state only, apart from the showState check in the DIALOG branch.
     */
    private int showState = STATE_LOADING;
    /**
     * STATE_DIALOG by default; the four-argument constructor passes it explicitly.
     */
    int state = STATE_DIALOG;
    private ListView view;
    private String emptyMessage;
    private String errorMessage;

    private ListObserver() {
    }

    public ListObserver(ListView view, int showState, @ListObserverState int state, String emptyMessage, String errorMessage) {
        this.view = view;
        this.showState = showState;
        this.state = state;
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
    }

    /**
     * The argument becomes showState, and state is fixed to STATE_DIALOG. Example: new
     * ListObserver(view, STATE_TOAST) gives showState TOAST, state DIALOG and the default texts,
     * which turns on the load-more fallback.
     */
    public ListObserver(ListView view, @ListObserverState int state) {
        this(view, state, STATE_DIALOG);
    }

    public ListObserver(ListView view, int showState, String emptyMessage, String errorMessage) {
        this(view, showState, STATE_DIALOG, emptyMessage, errorMessage);
    }

    public ListObserver(ListView view, @ListObserverState int showState, @ListObserverState int state) {
        this(view, showState, state, "暂无数据", "网络错误");
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (showState != STATE_TOAST) {
            return;
        }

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
        // Outside showState TOAST, no loading UI was put up in onStart, so there is nothing to
        // remove before onSuccess.
        if (showState != STATE_TOAST) {
            onSuccess(t);
            return;
        }

        switch (state) {
            case STATE_LOADING:
                break;
            case STATE_TOAST:
                view.hideLoading();
                break;
            case STATE_DIALOG:
                // Dismisses only while something is showing, so a page that is already back to
                // content is not touched.
                if (view.isShowing()) {
                    view.dismiss();
                }
                break;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Same order as DefaultObserver: being offline wins over any throwable type, and a null
        // reply counts as a network error.
        if (!NetworkUtils.isNetworkAvailable()) {
            onNetworkError();
            return;
        } else if (e instanceof NullResponseException) {
            onNetworkError();
            return;
        } else if (e instanceof ApiException) {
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
            case STATE_DIALOG:
                view.showEmptyWithAction(emptyMessage, view -> onRetry());
                break;
            case STATE_TOAST:
                // In TOAST, both the empty message and hideLoading are skipped while the view
                // reports a state showing.
                if (!view.isShowing()) {
                    view.showErrorMessage(emptyMessage);
                    view.hideLoading();
                }
                break;
            case STATE_LOADING:
                break;
        }
    }

    @Override
    public void onNetworkError() {
        switch (state) {
            case STATE_DIALOG:
                // With showState STATE_TOAST and no state page showing, the content stays; the
                // view gets onLoadMore and a long toast of errorMessage.
                if (showState == STATE_TOAST && !view.isShowing()) {
                    view.onLoadMore();
                    view.showToastLong(errorMessage);
                    return;
                }
                // Otherwise the full error page replaces the list, with onRetry as its action.
                view.showErrorWithAction(errorMessage, view -> onRetry());
                break;
            case STATE_TOAST:
                view.showErrorMessage(errorMessage);
                view.hideLoading();
                break;
            case STATE_LOADING:
                break;
        }
    }

    @Override
    public void onError(String code, String message) {
        switch (state) {
            case STATE_DIALOG:
                // Same load-more fallback as onNetworkError. The toast shows errorMessage, while
                // the server message reaches only the error page below.
                if (showState == STATE_TOAST && !view.isShowing()) {
                    view.onLoadMore();
                    view.showToastLong(errorMessage);
                    return;
                }
                view.showErrorWithAction(message, view -> onRetry());
                break;
            case STATE_TOAST:
                view.showErrorMessage(message);
                view.hideLoading();
                break;
            case STATE_LOADING:
                break;
        }
    }

    @Override
    public void onComplete() {
        // Loading is hidden only for showState STATE_TOAST with no state page showing; dispose() runs
        // in every case.
        if (!view.isShowing() && showState == STATE_TOAST) {
            switch (state) {
                case STATE_LOADING:
                    break;
                case STATE_TOAST:
                    view.hideLoading();
                    break;
                case STATE_DIALOG:
                    break;
            }
        }

        dispose();
    }


    /**
     * Returns true at the first AppConfig handler whose canHandle accepts the code, and false when
     * there is none. Only an ApiException is passed in.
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
