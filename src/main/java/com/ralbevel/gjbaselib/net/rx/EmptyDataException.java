/*
 * Signals a success reply whose data is null or an empty list.
 */
package com.ralbevel.gjbaselib.net.rx;

/**
 * 接口返回无数据
 */

public class EmptyDataException extends Exception {
    public EmptyDataException() {
    }

    public EmptyDataException(String message) {
        super(message);
    }
}
