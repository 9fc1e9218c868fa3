package com.ralbevel.gjbaselib.net.rx;

import a.a.l_2;
import a.a.r;

import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjbaselib.net.handler.VersionChecker;
import com.ralbevel.gjbaselib.mvp.ApiResponse;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.ui.LibActivity;
import com.ralbevel.gjbaselib.ui.LibDialogFragment;
import com.ralbevel.gjbaselib.ui.LibFragment;
import com.trello.rxlifecycle2.c_2;

import java.util.List;

public class RxTransformers {

    public static <T> r<T, T> applySchedulers() {
        return upstream -> upstream
                .c(a.a.m.b_2.b())
                .a(a.a.a.b.a_2.a());
    }

    /**
     * Only LibActivity, LibFragment and LibDialogFragment are accepted; any other BaseView throws
     * IllegalArgumentException, which also breaks handleResponse and handleRawResponse.
     */
    public static <T> c_2<T> bindUntilDestroy(BaseView view) {
        if (view instanceof LibActivity) {
            return ((LibActivity) view).a(com.trello.rxlifecycle2.a.a_2.DESTROY);
        }

        if (view instanceof LibFragment) {
            return ((LibFragment) view).a(com.trello.rxlifecycle2.a.c_2.DESTROY);
        }

        if (view instanceof LibDialogFragment) {
            return ((LibDialogFragment) view).a(com.trello.rxlifecycle2.a.c_2.DESTROY);
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

    public static <T> r<ApiResponse<T>, T> handleResponse(BaseView view) {
        return upstream -> upstream.a(handleResponseBody(view)).a(a.a.a.b.a_2.a());
    }

    /**
     * 适用于依据码判断是否出错
     */
    public static <B extends ApiResponse> r<B, B> handleRawResponse(BaseView view) {
        return upstream -> upstream.a(handleRawResponseBody(view)).a(a.a.a.b.a_2.a());
    }

    /**
     * 校验返回码并取出data，data为空或空列表时按EmptyDataException处理
     */
    private static <T> r<ApiResponse<T>, T> handleResponseBody(BaseView view) {
        return upstream -> upstream.i(response -> {
            // A null body becomes NullResponseException, which the observers report as a network
            // error.
            if (response == null) {
                return l_2.b(new NullResponseException());
            }
            // Version checks run before the return code is examined, so they also see failed
            // responses.
            checkVersion(view, response.getVersion());
            // Success means the return code equals AppConfig.getChannel(); any other code,
            // including null, becomes an ApiException carrying the server msg.
            if (AppConfig.getChannel().equals(response.getReturnCode())) {
                if (response.getData() != null) {
                    Object data = response.getData();
                    // Only List data is tested for emptiness: [] gives EmptyDataException, [x] is
                    // emitted, and other empty types pass through as data.
                    if (data instanceof List && ((List) data).size() == 0) {
                        return l_2.b(new EmptyDataException("response's model is null"));
                    }
                    return l_2.b(response.getData());
                } else {
                    return l_2.b(new EmptyDataException("response's model is null"));
                }
            } else {
                return l_2.b(new ApiException(response.getReturnCode(), response.getMsg()));
            }
        }).a(bindUntilDestroy(view)).c(a.a.m.b_2.b());
    }


    private static <B extends ApiResponse> r<B, B> handleRawResponseBody(BaseView view) {
        // Same checks without the data step: a successful response is emitted whole, even when
        // getData() is null.
        return upstream -> upstream.i(response -> {
            if (response == null) {
                return l_2.b(new NullResponseException());
            }
            checkVersion(view, response.getVersion());
            if (AppConfig.getChannel().equals(response.getReturnCode())) {
                return l_2.b(response);
            } else {
                return l_2.b(new ApiException(response.getReturnCode(), response.getMsg()));
            }
        }).a(bindUntilDestroy(view)).c(a.a.m.b_2.b());
    }


    private static void checkVersion(BaseView view, String newVersion) {
        // Stops at the first checker that accepts the version; later checkers are not asked.
        for (VersionChecker versionChecker : AppConfig.getCallbacks()) {
            if (versionChecker.canHandle(newVersion)) {
                versionChecker.handle(view, newVersion);
                break;
            }
        }

    }
}
