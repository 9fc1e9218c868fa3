/*
 * Base activity for a paged list: a RecyclerView inside a pull-to-refresh frame, fed by an
 * injected adapter and the abstract loadData(page). Pull-to-refresh asks for page 1 and switches
 * load-more off; reaching the end asks for currentPage + 1 and switches refresh off. The presenter
 * answers through showList, the error and empty handlers or onLoadMore, and requestPage tells
 * those handlers whether a first page or a later page came back empty or failed.
 */
package com.ralbevel.base.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbevel.base.util.ClassUtil;
import com.ralbevel.base.view.DefaultLoadMoreView;
import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjbaselib.adapter.BaseRecyclerAdapter;
import com.ralbevel.gjbaselib.adapter.BaseRecyclerViewHolder;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.mvp.ListView;
import com.ralbevel.gjbaselib.utils.ListUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseListActivity<P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D>
        extends BaseActivity<P> implements ListView<D> {

    /**
     * Written by BaseListActivity_MembersInjector; initData uses it straight away, so it must be
     * set by then.
     */
    @Inject
    public A adapter;
    /**
     * Last page shown by showList; load-more always asks for the page after it.
     */
    protected int currentPage = 1;
    /**
     * Page of the request in flight: 1 for a refresh, currentPage + 1 for load-more; the error and
     * empty handlers branch on it.
     */
    protected int requestPage = 1;

    public abstract void loadData(int page);

    /**
     * Read only once, in initData, so it must be changed before or during initListData to have any
     * effect.
     */
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        getPtrFrame().setEnabled(refreshEnabled);
    }

    @Override
    public View getContentView() {
        return getPtrFrame();
    }

    public abstract void initListData(Bundle savedInstanceState);

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter.setPreLoadNumber(10);
        adapter.setLoadMoreView(new DefaultLoadMoreView());
        getRecyclerView().setLayoutManager(getLayoutManager());
        getRecyclerView().setAdapter(adapter);
        getPtrFrame().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Load-more stays off during a refresh until showList or a handler turns it back
                // on.
                adapter.setEnableLoadMore(false);
                requestPage = 1;
                loadData(1);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // The scroll check uses the RecyclerView instead of the frame's content, so
                // pulling refreshes only when the list itself is at its top.
                return super.checkCanDoRefresh(frame, getRecyclerView(), header);
            }

        });
        getPtrFrame().setEnabled(refreshEnabled);
        // Runs after the refresh wiring and before loadMoreEnabled is read, so a subclass can turn
        // load-more off here.
        initListData(savedInstanceState);
        if (loadMoreEnabled) {
            adapter.setOnLoadMoreListener(() -> {
                // Example: with currentPage 2 this requests page 3 and blocks pull-to-refresh
                // until an answer arrives.
                requestPage = currentPage + 1;
                loadData(currentPage + 1);
                getPtrFrame().setEnabled(false);
            }, getRecyclerView());
        }
        adapter.onSetupComplete();
    }

    public void refreshOrLoad() {
        // With items already shown, refresh through the pull header; with none, show the full
        // loading state and fetch page 1.
        if (ListUtils.size(adapter.getData()) > 0) {
            getPtrFrame().autoRefresh();
        } else {
            showLoading();
            loadData(1);
        }
    }

    public abstract PtrDefaultFrameLayout getPtrFrame();

    public abstract RecyclerView getRecyclerView();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void showList(List<D> datas, int nextPage) {
        // nextPage is the page these items belong to: 1 replaces the list, anything else appends,
        // so showList(items, 3) after page 2 adds page 3 and sets currentPage to 3.
        currentPage = nextPage;
        if (refreshEnabled) getPtrFrame().setEnabled(true);
        adapter.setEnableLoadMore(true);
        if (nextPage == 1) {
            getPtrFrame().refreshComplete();
            adapter.setNewData(datas);
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Builds a list of count new items of type D through ClassUtil and shows it as that page.
     */
    @Override
    public void onRangeChanged(int count, int page) {
        // The type lookup below works only when the runtime class directly extends
        // BaseListActivity with concrete type arguments.
        dismiss();
        // the item type D is the third type argument of the subclass's generic superclass
        Class cls = (Class) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[2];
        showList(ClassUtil.createList(cls, count), page);
    }

    public void onLoadMoreEnd() {
        if (refreshEnabled) getPtrFrame().setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.loadMoreEnd();
    }

    public void onLoadMoreFail() {
        if (refreshEnabled) getPtrFrame().setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        showErrorWithAction("网络状态异常，请刷新重试", listener);
    }

    @Override
    public void showErrorWithAction(String errorMsg, View.OnClickListener retryListener) {
        // A failed later page keeps the items and marks load-more as failed; a failed first page
        // resets paging and clears the items before the error view is shown.
        if (requestPage > 1) {
            onLoadMoreFail();
        } else {
            currentPage = 1;
            if (refreshEnabled) getPtrFrame().setEnabled(true);
            getPtrFrame().refreshComplete();
            adapter.getData().clear();
            super.showErrorWithAction(errorMsg, retryListener);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors without an action are shown as the empty state, so on a later page they end
        // load-more instead of failing it.
        showEmptyWithAction(errorMsg, null);
    }

    @Override
    public void showEmptyWithAction(String errorMsg, View.OnClickListener retryListener) {
        if (requestPage > 1) {
            onLoadMoreEnd();
        } else {
            currentPage = 1;
            if (refreshEnabled) getPtrFrame().setEnabled(true);
            getPtrFrame().refreshComplete();
            adapter.getData().clear();
            super.showEmptyWithAction(errorMsg, retryListener);
        }
    }

    @Override
    public void onLoadMore() {
        // Unlocks load-more and closes the refresh header without touching the data.
        adapter.setEnableLoadMore(true);
        getPtrFrame().refreshComplete();
    }
}
