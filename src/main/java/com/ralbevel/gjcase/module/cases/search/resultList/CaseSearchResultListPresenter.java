/*
 * Runs keyword searches page by page and decides what the view shows. onStart shows loading and
 * fetches page 1, and the activity calls loadPage for later pages. Each response passes through
 * the shared response transformer. An observer then chooses between showing the list, dismissing
 * loading, an empty state or a short "no more" message.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.net.rx.DefaultObserver;
import com.ralbevel.gjbaselib.net.rx.RxTransformers;
import com.ralbevel.gjbaselib.utils.ListUtils;
import com.ralbevel.gjbaselib.utils.RxUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListOuterData;

import javax.inject.Inject;

public class CaseSearchResultListPresenter extends BasePresenter<CaseSearchResultListModel, CaseSearchResultListContract.ResultListView> {

    @Inject
    CaseSearchResultListPresenter() {
    }

    /**
     * Holds only the most recent loadPage subscription, which onDestroyPresenter disposes along
     * with the model.
     */
    private DefaultObserver<CaseListOuterData> searchObserver;

    @Override
    public void onStart() {
        view.showLoading();
        loadPage(1);//根据关键字，搜索案例
    }

    @Override
    public void onDestroyPresenter() {
        model.onDestroy();
        RxUtils.getInstance().dispose(searchObserver);
    }


    public void loadPage(final int page) {


        // page is final so the anonymous observer can read it when it chooses between first-page
        // and later-page handling.
        searchObserver =
                model.searchCases(view.getSearchKey(), page)
                        .compose(RxTransformers.<CaseListOuterData>handleResponse(view))
                        .subscribeWith(new DefaultObserver<CaseListOuterData>(view) {
                            @Override
                            public void onSuccess(CaseListOuterData data) {
                                handleResult(data);
                            }

                            public void handleResult(CaseListOuterData data) {
                                // When results are present, they are shown. No results and no
                                // recommendations go to onEmpty. No results with recommendations
                                // on page 1 only dismisses loading here. On any later page, the
                                // same case falls to onEmpty and shows the "no more" error.
                                if (ListUtils.isEmpty(data.getResultList())) {//无搜索数据
                                    if (ListUtils.isEmpty(data.getRecommendList())) {
                                        onEmpty();
                                    } else {
                                        if (page == 1) {
                                            view.dismiss();
                                        } else {
                                            onEmpty();
                                        }
                                    }
                                } else {
                                    view.dismiss();
                                    view.showList(data.getResultList(), page);
                                }
                            }

                            @Override
                            public void onEmpty() {

                                // An empty page 1 shows the full nothing-found state with its
                                // icon, while a later page only shows a short error.
                                if (page == 1) {
                                    view.showState(
                                            R.mipmap.icon_search_nothing,
                                            "",
                                            "搜不到你要的内容，换个关键词试试哦",
                                            "",
                                            null);
                                } else {
                                    view.showError("暂无更多");
                                }
                            }

                            @Override
                            public void onNetworkError() {
                                // Retry calls onStart(), which shows loading and reloads from page 1
                                // whatever page failed.
                                view.setRetryListener(v -> CaseSearchResultListPresenter.this.onStart());
                            }

                            // Server errors are handled like network errors: code and msg are
                            // ignored, and only a retry listener is set.
                            @Override
                            public void onError(String code, String msg) {
                                onNetworkError();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

}
