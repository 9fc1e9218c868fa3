/*
 * Row holder used by the shown adapters, adding a chainable visibility setter to the base holder.
 */
package com.ralbevel.gjbaselib.adapter;

import android.view.View;

/**
 * ViewHolder that can also show or hide a child view by id.
 */
public class LibViewHolder extends BaseRecyclerViewHolder {

    public LibViewHolder(View view) {
        super(view);
    }

    /**
     * visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public LibViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        // Returns this so several visibility calls can chain.
        return this;
    }
}
