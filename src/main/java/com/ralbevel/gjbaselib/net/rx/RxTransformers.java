/*
 * RxJava transformers for API calls. applySchedulers subscribes on io and observes on the main
 * thread. handleResponse and handleRawResponse run the version checkers on each reply. A null
 * reply becomes NullResponseException, and any return code other than AppConfig's success code
 * becomes ApiException. handleResponse also unwraps data and turns null or an empty list into
 * EmptyDataException. Both bind the stream to the view's destroy event, so the view must be a
 * LibActivity, LibFragment or LibDialogFragment.
 */
package com.ralbevel.gjbaselib.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjbaselib.net.handler.VersionChecker;
import com.ralbevel.gjbaselib.mvp.ApiResponse;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.ui.LibActivity;
import com.ralbevel.gjbaselib.ui.LibDialogFragment;
import com.ralbevel.gjbaselib.ui.LibFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tests LibActivity, then LibFragment, then LibDialogFragment. Any other view makes the
     * transformer throw IllegalArgumentException when compose applies it.
     */
    public static <T> LifecycleTransformer<T> bindUntilDestroy(BaseView view) {
        if (view instanceof LibActivity) {
            return ((LibActivity) view).bindUntilEvent(ActivityEvent.DESTROY);
        }

        if (view instanceof LibFragment) {
            return ((LibFragment) view).bindUntilEvent(FragmentEvent.DESTROY);
        }

        if (view instanceof LibDialogFragment) {
            return ((LibDialogFragment) view).bindUntilEvent(FragmentEvent.DESTROY);
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    public static <T> ObservableTransformer<ApiResponse<T>, T> handleResponse(BaseView view) {
        // observeOn after the inner subscribeOn(io) delivers values and errors to observers on the
        // main thread.
        return upstream -> upstream.compose(handleResponseBody(view)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 适用于依据码判断是否出错
     */
    public static <B extends ApiResponse> ObservableTransformer<B, B> handleRawResponse(BaseView view) {
        return upstream -> upstream.compose(handleRawResponseBody(view)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验返回码并取出data，data为空或空列表时按EmptyDataException处理
     */
    private static <T> ObservableTransformer<ApiResponse<T>, T> handleResponseBody(BaseView view) {
        // flatMap lets each reply become either a value or an error signal, so failures arrive in
        // the observers' onError(Throwable).
        return upstream -> upstream.flatMap(response -> {
            if (response == null) {
                return Observable.error(new NullResponseException());
            }
            // Versions are checked before the code, so checkers see every non-null reply, failed
            // ones included.
            checkVersion(view, response.getVersion());
            // Success means the return code equals AppConfig.getSuccessCode(); any other code,
            // including null, becomes an ApiException carrying the server msg.
            if (AppConfig.getSuccessCode().equals(response.getReturnCode())) {
                if (response.getData() != null) {
                    Object data = response.getData();
                    // Only a List is tested for emptiness. Example: data [] gives
                    // EmptyDataException, while data [x] is emitted as the list.
                    if (data instanceof List && ((List) data).size() == 0) {
                        return Observable.error(new EmptyDataException("response's model is null"));
                    }
                    return Observable.just(response.getData());
                } else {
                    return Observable.error(new EmptyDataException("response's model is null"));
                }
            } else {
                return Observable.error(new ApiException(response.getReturnCode(), response.getMsg()));
            }
        }).compose(bindUntilDestroy(view)).subscribeOn(Schedulers.io());
    }


    private static <B extends ApiResponse> ObservableTransformer<B, B> handleRawResponseBody(BaseView view) {
        return upstream -> upstream.flatMap(response -> {
            if (response == null) {
                return Observable.error(new NullResponseException());
            }
            checkVersion(view, response.getVersion());
            if (AppConfig.getSuccessCode().equals(response.getReturnCode())) {
                // The whole reply is emitted, so null data is not treated as empty here.
                return Observable.just(response);
            } else {
                return Observable.error(new ApiException(response.getReturnCode(), response.getMsg()));
            }
        }).compose(bindUntilDestroy(view)).subscribeOn(Schedulers.io());
    }


    /**
     * Only the first checker whose canHandle accepts the version handles it; with no checkers,
     * nothing happens.
     */
    private static void checkVersion(BaseView view, String newVersion) {
        for (VersionChecker versionChecker : AppConfig.getVersionCheckers()) {
            if (versionChecker.canHandle(newVersion)) {
                versionChecker.handle(view, newVersion);
                break;
            }
        }

    }
}
