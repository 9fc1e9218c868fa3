package com.ralbevel.gjcase.application;

import com.ralbevel.gjbaselib.net.handler.VersionChecker;
import com.ralbevel.gjbaselib.mvp.BaseView;

public class AllowAllFilter implements VersionChecker {
    @Override
    public boolean canHandle(String errorCode) {
        // Claims every code, including null, so no code is left unmatched.
        return true;
    }

    @Override
    public void handle(BaseView view, String errorMsg) {

    }
}
