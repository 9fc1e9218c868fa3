/*
 * Binds each ProductCaseData in the no-result footer grid to a card layout: a logo image, the
 * project and house names, an optional area label and a flag icon.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.view.View;
import android.widget.ImageView;

import com.ralbevel.gjbaselib.adapter.LibQuickAdapter;
import com.ralbevel.gjbaselib.adapter.LibViewHolder;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import java.util.List;

public class CaseSearchFooterAdapter extends LibQuickAdapter<ProductCaseData, LibViewHolder> {

    public CaseSearchFooterAdapter(List<ProductCaseData> data) {
        super(R.layout.item_search_case_footer, data);
    }

    @Override
    protected void convert(LibViewHolder holder, ProductCaseData item) {

        loadImage(item.getLogoImageUrl())
                .into((ImageView) holder.getView(R.id.ivPic));

        holder.setText(R.id.tvAddress, item.getPrjName());//小区名称
        holder.setText(R.id.tvHouseType, item.getHouseName());//户型数据

        // The area label shows only when the area is positive, e.g. 89 becomes "89" plus the fixed
        // suffix character. Zero or less hides the label and clears its text, so a recycled view
        // never keeps an earlier row's area.
        if (item.getArea() > 0) {
            holder.setVisibility(R.id.tvArea, View.VISIBLE);
            holder.setText(R.id.tvArea, item.getArea() + "\u33A1");
        } else {
            holder.setVisibility(R.id.tvArea, View.GONE);
            holder.setText(R.id.tvArea, "");
        }
        holder.setVisibility(R.id.ivFan, (item.isFanFlag()) ? View.VISIBLE : View.GONE);
    }
}
