/*
 * Holds one API reply as Gson reads it from fields of the same names, and hands it to ApiResponse
 * callers through read-only getters.
 */
package com.ralbevel.base.mvp;

import android.support.annotation.Keep;

import com.ralbevel.gjbaselib.mvp.ApiResponse;

/**
 * 接口返回的JSON外壳：返回码、消息、数据和版本，由Gson按字段名读入
 */
@Keep
public class BaseRes<T> implements ApiResponse<T> {

    private String returnCode;
    private String msg;
    /**
     * Left null when the reply has no data field.
     */
    private T data;
    private String version;

    @Override
    public String getReturnCode() {
        return returnCode;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
