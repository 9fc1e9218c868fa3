/*
 * Common holder type that BaseRecyclerAdapter's VH bound requires.
 */
package com.ralbevel.gjbaselib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表项ViewHolder基类
 */
public class BaseRecyclerViewHolder extends BaseViewHolder {

    public BaseRecyclerViewHolder(View view) {
        super(view);
    }
}
