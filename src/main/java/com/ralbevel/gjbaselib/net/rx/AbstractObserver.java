package com.ralbevel.gjbaselib.net.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * Callbacks that DefaultObserver and ListObserver dispatch to from their error handling.
 */
public abstract class AbstractObserver<T> extends DisposableObserver<T> {

    /**
     * 接口成功返回
     *
     * @param response 返回结果
     */
    public abstract void onSuccess(T response);

    /**
     * 接口无数据
     */
    public abstract void onEmpty();

    /**
     * 网络错误
     */
    public abstract void onNetworkError();

    /**
     * 接口失败
     *
     * @param code 错误码
     */
    public abstract void onError(String code, String msg);


    /**
     * 重试
     */
    public abstract void onRetry();
}
