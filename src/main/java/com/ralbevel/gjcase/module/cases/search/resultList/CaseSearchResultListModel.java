/*
 * Turns a keyword and a page number into a case search call on the injected CaseApi.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import io.reactivex.Observable;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ApiModel;
import com.ralbevel.gjcase.module.api.CaseApi;
import com.ralbevel.gjcase.module.cases.list.CaseListOuterData;

import javax.inject.Inject;

public class CaseSearchResultListModel extends ApiModel<CaseApi> implements CaseSearchResultListContract.ResultListModel {

    @Inject
    public CaseSearchResultListModel() {
    }

    @Override
    public Observable<BaseRes<CaseListOuterData>> searchCases(String searchKey, int page) {
        // Each call passes the same third argument, 10, whatever page is asked for.
        return api.getCaseListByKeyword(searchKey, page, 10);
    }
}
