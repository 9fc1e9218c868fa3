/*
 * Fetches suggestions and hot keys by passing each call straight to the CaseApi instance held by
 * ApiModel, with no caching and no change to the responses.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ApiModel;
import com.ralbevel.gjcase.module.api.CaseApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CaseSearchModel extends ApiModel<CaseApi> implements CaseSearchContract.Model {

    @Inject
    public CaseSearchModel() {
    }

    @Override
    public Flowable<BaseRes<List<String>>> search(String key, Long goodsId) {
        // goodsId is null when the screen was opened without one.
        return api.getCaseSearchTips(key, goodsId);
    }

    @Override
    public Observable<BaseRes<List<String>>> loadHotKeys() {
        return api.getTopSearch();
    }
}
