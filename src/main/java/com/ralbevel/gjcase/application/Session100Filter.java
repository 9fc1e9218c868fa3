/*
 * Matches only the exact error code "session_100". The check is case-sensitive, and a null code
 * never matches because equals is called on the literal.
 */
package com.ralbevel.gjcase.application;

import com.ralbevel.gjbaselib.net.handler.ErrorHandler;
import com.ralbevel.gjbaselib.mvp.BaseView;

public class Session100Filter implements ErrorHandler {

    @Override
    public boolean canHandle(String errorCode) {
        return "session_100".equals(errorCode);
    }

    @Override
    public void handle(BaseView view, String errorCode, String errorMsg) {
    }
}
