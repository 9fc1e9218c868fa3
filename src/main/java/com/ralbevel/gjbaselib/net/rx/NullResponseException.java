/*
 * Signals that the reply object itself was null; observers report it as a network error.
 */
package com.ralbevel.gjbaselib.net.rx;

/**
 * 接口网络请求结果为空
 */

public class NullResponseException extends Exception {
    public NullResponseException() {
    }

    public NullResponseException(String message) {
        super(message);
    }
}
