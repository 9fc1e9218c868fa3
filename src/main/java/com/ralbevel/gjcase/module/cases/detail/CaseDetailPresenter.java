/*
 * Loads the case and routes the outcome to the view. onStart calls fetchCase. That requests the
 * case for view.getCaseId(), unwraps the response through handleResponse and subscribes an
 * observer in dialog state. Success passes the data to view.showProductCase, and a retry calls
 * fetchCase again. Error code "1021" posts a sold-out event, shows a message and presses back one
 * second later. onDestroyPresenter tears down the model and disposes the last observer.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.os.Handler;

import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.net.rx.DefaultObserver;
import com.ralbevel.gjbaselib.net.rx.RxTransformers;
import com.ralbevel.gjbaselib.utils.RxUtils;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class CaseDetailPresenter extends BasePresenter<CaseDetailModel, CaseDetailContract.View> {
    /**
     * Observer of the latest request; onDestroyPresenter cancels it through RxUtils.
     */
    private DefaultObserver<ProductCaseData> subscription;

    /**
     * Left empty because the model and the view are set after construction by
     * PresenterMembersInjector, so neither can be used here.
     */
    @Inject
    CaseDetailPresenter() {
    }

    @Override
    public void onStart() {
        fetchCase();
    }

    @Override
    public void onDestroyPresenter() {
        model.onDestroy();
        RxUtils.getInstance().dispose(subscription);
    }


    public void fetchCase() {
        // Each call replaces subscription, and onRetry calls this again. Only the latest request
        // is the one cancelled in onDestroyPresenter.
        this.subscription = model.loadCase(view.getCaseId())
                .compose(RxTransformers.handleResponse(view))
                .subscribeWith(new DefaultObserver<ProductCaseData>(view, DefaultObserver.STATE_DIALOG) {

                    @Override
                    public void onSuccess(ProductCaseData productCaseData) {
                        showProductCase(productCaseData);
                    }

                    public void showProductCase(ProductCaseData productCaseData) {
                        CaseDetailPresenter.this.view.showProductCase(productCaseData);
                    }

                    @Override
                    public void onRetry() {
                        CaseDetailPresenter.this.fetchCase();
                    }

                    @Override
                    public void onError(String code, String errorMessage) {
                        // Codes other than "1021" get no handling in this override.
                        if ("1021".equals(code)) {
                            //该案例已下架
                            EventBus.getDefault().post(new CaseHasSoldOutEvent(CaseDetailPresenter.this.view.getCaseId()));

                            CaseDetailPresenter.this.view.showErrorMessage("该案例已下架");
                            // new Handler() binds to the calling thread's Looper. The 1000 ms
                            // delay leaves the message on screen for one second before the page
                            // goes back.
                            new Handler().postDelayed(() -> CaseDetailPresenter.this.view.getActivity().onBackPressed(), 1000);
                        }
                    }
                });
    }
}
