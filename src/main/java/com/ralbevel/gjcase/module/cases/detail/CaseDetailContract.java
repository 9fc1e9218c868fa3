/*
 * Defines what the detail presenter needs from each side: from the view, the case id and a way to
 * display the loaded case; from the model, an Observable that loads a case by id wrapped in a
 * BaseRes response.
 */
package com.ralbevel.gjcase.module.cases.detail;

import io.reactivex.Observable;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

public interface CaseDetailContract {


    interface View extends BaseView {

        void showProductCase(ProductCaseData productCase);

        long getCaseId();
    }

    interface Model extends com.ralbevel.gjbaselib.mvp.Model {

        /**
         * The presenter unwraps the BaseRes through RxTransformers.handleResponse before its
         * observer sees the ProductCaseData.
         */
        Observable<BaseRes<ProductCaseData>> loadCase(long caseId);

    }
}
