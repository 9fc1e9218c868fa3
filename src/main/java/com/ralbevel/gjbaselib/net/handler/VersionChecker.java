/*
 * Plug-in for a server-reported version: canHandle decides, and handle acts on the view.
 */
package com.ralbevel.gjbaselib.net.handler;

import com.ralbevel.gjbaselib.mvp.BaseView;

/**
 * 版本检查
 */

public interface VersionChecker {
    void handle(BaseView view, String newVersion);
    boolean canHandle(String newVersion);
}
