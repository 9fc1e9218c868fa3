/*
 * Thrown for a non-success server reply; carries the return code beside the message.
 */
package com.ralbevel.gjbaselib.net.rx;

/**
 * API返回错误异常
 */

public class ApiException extends Exception {

    private String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
