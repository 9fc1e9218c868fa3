/*
 * One filter option parsed from JSON; the id is a boxed Long, so an option without an id keeps
 * null instead of 0.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.support.annotation.Keep;

/**
 * 筛选项：id、显示文字和单位（如 "100" 和 "㎡"）
 */
@Keep
public class CaseFiltrateData {

    private Long id;
    private String text;
    private String unit;

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }
}
