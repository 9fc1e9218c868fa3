/*
 * Holds the filter option lists for product cases: price, style and area as CaseFiltrateData
 * lists, plus tags as plain strings. Each getter returns a new empty ArrayList when its field is
 * null, so callers can test or iterate without null checks. An item added to that empty list is
 * not stored back into the object.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品案例筛选数据
 */
@Keep
public class CaseFilterData {

    /**
     * 价格
     */
    private List<CaseFiltrateData> price;

    public List<CaseFiltrateData> getPrice() {
        return price == null ? new ArrayList<>() : price;
    }

    public void setPrice(List<CaseFiltrateData> price) {
        this.price = price;
    }

    /**
     * 风格
     */
    private List<CaseFiltrateData> style;

    public List<CaseFiltrateData> getStyle() {
        return style == null ? new ArrayList<>() : style;
    }

    public void setStyle(List<CaseFiltrateData> style) {
        this.style = style;
    }

    /**
     * 面积
     */
    private List<CaseFiltrateData> area;

    public List<CaseFiltrateData> getArea() {
        return area == null ? new ArrayList<>() : area;
    }

    public void setArea(List<CaseFiltrateData> area) {
        this.area = area;
    }

    /**
     * 标签
     */
    private List<String> tag;

    public List<String> getTag() {
        return tag == null ? new ArrayList<>() : tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
