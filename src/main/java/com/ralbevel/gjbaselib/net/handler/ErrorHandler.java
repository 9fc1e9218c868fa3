/*
 * Plug-in for API error codes: canHandle selects, and handle reacts on the view.
 */
package com.ralbevel.gjbaselib.net.handler;

import com.ralbevel.gjbaselib.mvp.BaseView;

/**
 * 错误处理器
 */

public interface ErrorHandler {
    boolean canHandle(String code);

    void handle(BaseView view, String code, String msg);
}
