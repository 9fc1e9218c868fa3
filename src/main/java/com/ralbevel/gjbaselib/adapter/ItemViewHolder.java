/*
 * A plain BaseViewHolder subtype that adds no behaviour of its own.
 */
package com.ralbevel.gjbaselib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The holder BaseItemAdapter creates for every row.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
