/*
 * Swaps LibAdapter's row holder for ItemViewHolder and keeps the rest of LibAdapter, including
 * loadImage.
 */
package com.ralbevel.gjbaselib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Untyped adapter like LibAdapter whose rows are ItemViewHolder; subclasses set activity themselves.
 */
public abstract class BaseItemAdapter extends LibAdapter {

    public BaseItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Subclasses must cast rows to ItemViewHolder, which is not a LibViewHolder.
        return new ItemViewHolder(view);
    }
}
