package com.ralbevel.gjcase.application;

import com.ralbevel.gjbaselib.net.handler.VersionChecker;
import com.ralbevel.gjbaselib.mvp.BaseView;

public class AllowAllFilter implements VersionChecker {
    @Override
    public boolean canHandle(String newVersion) {
        // Claims every version, including null, so no version is left unmatched.
        return true;
    }

    @Override
    public void handle(BaseView view, String newVersion) {

    }
}
