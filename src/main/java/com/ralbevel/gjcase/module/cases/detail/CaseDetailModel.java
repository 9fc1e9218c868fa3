package com.ralbevel.gjcase.module.cases.detail;

import a.a.l_2;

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
    public l_2<BaseRes<ProductCaseData>> loadCase(long caseId) {
        // caseId is passed as given. An id of 0 never gets here because CaseDetailActivity.init
        // stops first.
        return api.getProductCaseDetail(caseId);
    }
}
