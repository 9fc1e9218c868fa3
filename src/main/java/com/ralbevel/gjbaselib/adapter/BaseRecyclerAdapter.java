/*
 * Base for the list pages' adapters, adding one hook that the page calls after wiring.
 */
package com.ralbevel.gjbaselib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表页（BaseListActivity/BaseListFragment）所用的适配器基类
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Called once the list page has wired this adapter. Load-more stays off until the first page
     * is shown; showList turns it back on.
     */
    public void onSetupComplete() {
        // Stops a load-more request from firing before any page of data exists.
        setEnableLoadMore(false);
    }
}
