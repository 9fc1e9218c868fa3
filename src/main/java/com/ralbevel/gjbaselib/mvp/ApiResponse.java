/*
 * Contract for a server reply: return code, message, version and typed data.
 */
package com.ralbevel.gjbaselib.mvp;

/**
 * 通用接口
 */
public interface ApiResponse<T> {
    /**
     * 返回码
     */
    String getReturnCode();

    /**
     * 消息标识
     */
    String getMsg();

    /**
     * DATA数据模型
     */
    T getData();

    String getVersion();


}
