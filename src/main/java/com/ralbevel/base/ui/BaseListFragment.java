/*
 * Fragment version of the paged list base: a RecyclerView inside a pull-to-refresh frame, fed by
 * an injected adapter and the abstract loadData(page), set up from initViews once the fragment's
 * view exists. Pulling asks for page 1 and switches load-more off; reaching the end asks for
 * currentPage + 1 and switches refresh off. Answers arrive through showList, the error and empty
 * handlers or onLoadMore, which use requestPage to tell a first-page result from a later-page one.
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

public abstract class BaseListFragment<P extends BasePresenter, A extends BaseRecyclerAdapter<D, BaseRecyclerViewHolder>, D>
        extends BaseFragment<P> implements ListView<D> {

    /**
     * Written by BaseListFragment_MembersInjector; initViews uses it at once, so it must be set by
     * then.
     */
    @Inject
    public A adapter;
    /**
     * Last page shown by showList; load-more asks for the page after it.
     */
    protected int currentPage = 1;
    /**
     * Page of the request in flight: 1 for a refresh, currentPage + 1 for load-more; the error and
     * empty handlers branch on it.
     */
    protected int requestPage = 1;

    public abstract void loadData(int page);

    /**
     * Checked only once, in initViews, so turn it off before or during initListViews.
     */
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // Calls getPtrFrame at once, so the frame must already exist.
        getPtrFrame().setEnabled(refreshEnabled);
    }

    @Override
    public View getContentView() {
        return getPtrFrame();
    }

    public abstract void initListViews(View rootView, Bundle savedInstanceState);

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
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
                // Passing the RecyclerView makes pull-to-refresh start only when the list is
                // scrolled to its top.
                return super.checkCanDoRefresh(frame, getRecyclerView(), header);
            }

        });
        getPtrFrame().setEnabled(refreshEnabled);
        // Runs before loadMoreEnabled is read, so a subclass can still disable load-more here.
        initListViews(rootView, savedInstanceState);
        if (loadMoreEnabled) {
            adapter.setOnLoadMoreListener(() -> {
                // Example: with currentPage 4 this requests page 5 and blocks pulling until the
                // answer comes.
                requestPage = currentPage + 1;
                loadData(currentPage + 1);
                getPtrFrame().setEnabled(false);
            }, getRecyclerView());
        }
        adapter.onSetupComplete();
    }

    public abstract PtrDefaultFrameLayout getPtrFrame();

    public abstract RecyclerView getRecyclerView();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void showList(List<D> datas, int nextPage) {
        // nextPage 1 replaces the list and closes the refresh header; any other value appends,
        // e.g. showList(items, 2) after page 1 adds page 2.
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

    public void refreshOrLoad() {
        // Items on screen refresh through the pull header; an empty list shows the full loading
        // state and fetches page 1.
        if (ListUtils.size(adapter.getData()) > 0) {
            getPtrFrame().autoRefresh();
        } else {
            showLoading();
            loadData(1);
        }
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
        // For a later page the items stay and load-more is marked failed; for page 1 paging resets
        // and the items are cleared before the error view.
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
        // Routed to the empty state, so on a later page it ends load-more instead of failing it.
        showEmptyWithAction(errorMsg, null);
    }

    @Override
    public void showEmptyWithAction(String errorMsg, View.OnClickListener retryListener) {
        // A later page with no result ends load-more; page 1 clears the items and shows the empty
        // view.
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

    /**
     * Builds a list of count new items of type D through ClassUtil and shows it as that page.
     */
    @Override
    public void onRangeChanged(int count, int page) {
        // The type lookup below works only when the runtime class directly extends
        // BaseListFragment with concrete type arguments.
        dismiss();
        // the item type D is the third type argument of the subclass's generic superclass
        Class cls = (Class) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[2];
        showList(ClassUtil.createList(cls, count), page);
    }
}
