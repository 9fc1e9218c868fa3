/*
 * Wraps a case list response in two lists of ProductCaseData, resultList and recommendList. Both
 * getters return a new empty ArrayList when the field is null, so a missing list reads as empty.
 * The setters store the given list itself.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.support.annotation.Keep;

import com.ralbevel.gjcase.module.cases.ProductCaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品案例列表 -> 筛选列表
 */
@Keep
public class CaseListOuterData {

    /**
     * 结果数据
     */
    private List<ProductCaseData> resultList;

    public List<ProductCaseData> getResultList() {

        return resultList == null ? new ArrayList<>() : resultList;
    }

    public void setResultList(List<ProductCaseData> resultList) {
        this.resultList = resultList;
    }


    /**
     * 推荐列表
     */
    private List<ProductCaseData> recommendList;

    public List<ProductCaseData> getRecommendList() {

        return recommendList == null ? new ArrayList<>() : recommendList;
    }

    public void setRecommendList(List<ProductCaseData> recommendList) {
        this.recommendList = recommendList;
    }
}
