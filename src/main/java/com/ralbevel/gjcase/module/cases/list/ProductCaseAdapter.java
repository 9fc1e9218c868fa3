/*
 * Adapter for the case list rows, built with an empty list and filled later. Each row loads the
 * logo image, shows the project name, and shows the area only when it is positive.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.view.View;
import android.widget.ImageView;

import com.ralbevel.gjbaselib.adapter.BaseAdapter;
import com.ralbevel.gjbaselib.adapter.LibViewHolder;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProductCaseAdapter<V extends BaseView> extends BaseAdapter<ProductCaseData, V> {

    @Inject
    public ProductCaseAdapter() {
        super(R.layout.item_activity_case_list, new ArrayList<>());
    }

    @Override
    protected void bindItem(LibViewHolder holder, ProductCaseData caseData) {
        loadImage(caseData.getLogoImageUrl())
             .into((ImageView) holder.getView(R.id.ivPic));
        holder.setText(R.id.tvAddress, caseData.getPrjName());
        // An area of 120 shows "120㎡"; an area of zero or less hides the area view so no empty
        // label remains.
        if (caseData.getArea() > 0) {
            holder.setVisibility(R.id.tvArea, View.VISIBLE);
            holder.setText(R.id.tvArea, caseData.getArea() + "㎡");
        } else {
            holder.setVisibility(R.id.tvArea, View.GONE);
        }
    }
}
