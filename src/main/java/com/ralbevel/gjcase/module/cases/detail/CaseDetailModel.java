package com.ralbevel.gjcase.module.cases.detail;

import io.reactivex.Observable;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.ApiModel;
import com.ralbevel.gjcase.module.api.CaseApi;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import javax.inject.Inject;

/**
 * Loads one case detail through CaseApi, using the api field inherited from ApiModel.
 */
public class CaseDetailModel  extends ApiModel<CaseApi> implements CaseDetailContract.Model {

    @Inject
    public CaseDetailModel() {
    }


    @Override
    public Observable<BaseRes<ProductCaseData>> loadCase(long caseId) {
        // caseId is passed as given. An id of 0 never gets here because CaseDetailActivity.initData
        // stops first.
        return api.getProductCaseDetail(caseId);
    }
}
