/*
 * Carries one search key string. It is set once in the constructor and read through the getter. A
 * null key is kept as given.
 */
package com.ralbevel.gjcase.module.eventbus;

import android.support.annotation.Keep;

/**
 * 搜索关键字
 */
@Keep
public class CaseSearchKeyEvent {

    private String key;

    public CaseSearchKeyEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
