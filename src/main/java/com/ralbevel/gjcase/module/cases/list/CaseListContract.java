/*
 * Defines the contract for the case list screen. The view supplies the current price, style, area
 * and tag filter values and displays the filter options. The model exposes the case list, filter
 * options and appointment requests as Observables wrapped in BaseRes.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ListView;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import io.reactivex.Observable;

public interface CaseListContract {

    interface View extends ListView<ProductCaseData> {

        void showFilterData(CaseFilterData caseFilterData);

        Long getPriceId();

        Long getStyleId();

        Long getAreaId();

        String getTagName();
    }

    interface Model extends com.ralbevel.gjbaselib.mvp.Model {

        Observable<BaseRes<CaseListOuterData>> getCaseList(Long priceId, Long styleId, Long areaId, String tagName, int page);

        Observable<BaseRes<CaseFilterData>> getFilterData();

        Observable<BaseRes> submitAppointment(String mobile, int channelId, String entrance);
    }
}
