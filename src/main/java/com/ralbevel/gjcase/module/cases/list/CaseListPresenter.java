/*
 * Presenter for the case list screen. It requests one page of cases at a time using the filter
 * values the view holds at call time. It also loads the filter options and submits appointment
 * requests. Each request's subscription is kept in a field so onDestroyPresenter can dispose of
 * it.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.net.rx.DefaultObserver;
import com.ralbevel.gjbaselib.net.rx.ListObserver;
import com.ralbevel.gjbaselib.net.rx.RxTransformers;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.utils.ListUtils;
import com.ralbevel.gjbaselib.utils.RxUtils;

import javax.inject.Inject;

public class CaseListPresenter extends BasePresenter<CaseListModel, CaseListContract.View> {

    /**
     * Each field holds only the latest subscription of its kind, since every new request
     * overwrites it.
     */
    private ListObserver<CaseListOuterData> listSubscriber;
    private DefaultObserver<CaseFilterData> filterSubscriber;
    private DefaultObserver<BaseRes> appointmentSubscriber;

    @Inject
    CaseListPresenter() {
    }

    /**
     * Only the first case page loads automatically on start; filter options load only when
     * loadFilterData is called.
     */
    @Override
    public void onStart() {
        loadCaseList(1);
    }

    /**
     * The model is destroyed first, then the subscriptions are disposed through the chained
     * RxUtils calls.
     */
    @Override
    public void onDestroyPresenter() {
        model.onDestroy();
        RxUtils.getInstance()
                .dispose(listSubscriber)
                .dispose(filterSubscriber)
                .dispose(appointmentSubscriber);
    }

    /**
     * Changing a filter and calling this with page 1 reloads the list with the new filter values.
     */
    public void loadCaseList(int page) {
        // "全部" (all) is sent as no filter
        listSubscriber = model.getCaseList(view.getPriceId(), view.getStyleId(), view.getAreaId(), "\u5168\u90e8".equals(view.getTagName()) ? null : view.getTagName(), page)
                .compose(RxTransformers.handleResponse(view))
                .subscribeWith(new ListObserver(view, page) {

                    // The raw ListObserver hands the result over as Object, so it is cast here to
                    // the outer data type.
                    @Override
                    public void onSuccess(Object o) {
                        showResult((CaseListOuterData) o);
                    }

                    public void showResult(CaseListOuterData caseListOuterData) {

                        // A null or empty result list goes to onEmpty; otherwise the cases are
                        // shown along with the page number they belong to.
                        if (ListUtils.isEmpty(caseListOuterData.getResultList())) {

                            onEmpty();

                        } else {

                            CaseListPresenter.this.view.showList(caseListOuterData.getResultList(), page);
                        }
                    }

                    // A retry repeats the same page and reads the filters from the view again.
                    @Override
                    public void onRetry() {
                        loadCaseList(page);
                    }
                });
    }

    public void loadFilterData() {
        filterSubscriber = model.getFilterData()
                .compose(RxTransformers.handleResponse(view))
                .subscribeWith(new DefaultObserver<CaseFilterData>(view) {

                    @Override
                    public void onSuccess(CaseFilterData caseFilterData) {
                        bindFilterData(caseFilterData);
                    }

                    public void bindFilterData(CaseFilterData caseFilterData) {
                        // The loading state is hidden before the filter options are shown to the
                        // view.
                        CaseListPresenter.this.view.hideLoading();
                        CaseListPresenter.this.view.showFilterData(caseFilterData);
                    }
                });
    }

    /**
     * Uses handleRawResponse instead of handleResponse and an observer in toast state. On success,
     * the view shows a fixed message.
     */
    public void submitAppointment(String mobile) {
        // Channel id and entrance are fixed here; only the mobile number comes from the caller.
        appointmentSubscriber = model.submitAppointment(mobile, 4, "\u88c5\u4fee\u6848\u4f8b")
                .compose(RxTransformers.handleRawResponse(view))
                .subscribeWith(new DefaultObserver<BaseRes>(view, DefaultObserver.STATE_TOAST) {

                    @Override
                    public void onSuccess(BaseRes baseRes) {
                        handleAppointment(baseRes);
                    }

                    public void handleAppointment(BaseRes baseRes) {
                        CaseListPresenter.this.view.showErrorMessage("\u9884\u7ea6\u88c5\u4fee\u6210\u529f\uff0c\u7a0d\u540e\u4f1a\u6709\u5ba2\u670d\u4e0e\u60a8\u8054\u7cfb\u54e6\uff01");
                    }
                });
    }
}
