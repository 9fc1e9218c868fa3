/*
 * Supplies the footer layout and the ids of its three state views; the list library switches
 * between those views as loading proceeds.
 */
package com.ralbevel.base.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralbevel.base.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class DefaultLoadMoreView extends LoadMoreView {

    /**
     * The three ids below must name views inside this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.layoutLoadMoreLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tvLoadMoreFail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tvLoadMoreEnd;
    }
}
