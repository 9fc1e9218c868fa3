package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ApiModel;
import com.ralbevel.gjcase.module.api.CaseApi;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CaseListModel extends ApiModel<CaseApi> implements CaseListContract.Model {

    @Inject
    public CaseListModel() {
    }

    @Override
    public Observable<BaseRes<CaseListOuterData>> getCaseList(Long priceId, Long styleId, Long areaId, String tagName, int page) {
        // Page size is fixed at 10 per request; null filters are forwarded as given, in the API's
        // order: price, area, style.
        return api.getCaseList(priceId , areaId , styleId , tagName , page , 10);
    }

    @Override
    public Observable<BaseRes<CaseFilterData>> getFilterData() {
        // The contract's name maps to the API's getFilterConditions.
        return api.getFilterConditions();
    }

    @Override
    public Observable<BaseRes> submitAppointment(String mobile, int channelId, String entrance) {
        return api.reserveEffect(mobile,channelId,entrance);
    }
}
