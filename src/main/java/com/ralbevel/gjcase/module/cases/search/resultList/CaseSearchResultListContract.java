/*
 * Declares the two MVP sides of the search result screen: a list view that also reports the active
 * search key, and a model that fetches one page of matching cases as an Observable of the wrapped
 * response.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import io.reactivex.Observable;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ListView;
import com.ralbevel.gjbaselib.mvp.Model;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.list.CaseListOuterData;

/**
 * Description:搜索结果列表契约类
 */
public interface CaseSearchResultListContract {
    interface ResultListView extends ListView<ProductCaseData> {

        String getSearchKey();

    }

    interface ResultListModel extends Model {

        Observable<BaseRes<CaseListOuterData>> searchCases(String searchKey, int page);
    }
}
