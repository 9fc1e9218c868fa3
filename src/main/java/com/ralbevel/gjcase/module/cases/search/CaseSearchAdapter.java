/*
 * Shows each suggestion key as one row, writing the string into the row's tvKey text view.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.gjbaselib.adapter.LibAdapter;
import com.ralbevel.gjbaselib.adapter.LibViewHolder;
import com.ralbevel.gjcase.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class CaseSearchAdapter extends LibAdapter {
    @Inject
    public CaseSearchAdapter() {
        // Starts with an empty list, and rows arrive later through setNewData.
        super(R.layout.item_activity_case_search, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The casts assume that items are strings and holders are LibViewHolder instances.
        bindKeyText((LibViewHolder) holder, (String) item);
    }

    protected void bindKeyText(LibViewHolder helper, String key) {
        helper.setText(R.id.tvKey, key);
    }
}
