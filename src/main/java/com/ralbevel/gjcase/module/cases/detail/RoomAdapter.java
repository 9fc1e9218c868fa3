/*
 * List adapter for the rooms of a case. Each row uses the house-type item layout: the room's
 * picture is loaded into the icon ImageView and its name goes into the text view.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.gjbaselib.adapter.BaseItemAdapter;
import com.ralbevel.gjbaselib.adapter.ItemViewHolder;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;

import java.util.List;

public class RoomAdapter extends BaseItemAdapter {

    public RoomAdapter(CaseDetailActivity activity, List<ProductCaseData.Room> roomList) {
        super(R.layout.item_case_detail_house_type, roomList);
        // activity is a field inherited from the base adapter, not one declared here.
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts expect every holder to be an ItemViewHolder and every item to be a
        // ProductCaseData.Room, and any other type fails with ClassCastException.
        convertRoom((ItemViewHolder) helper, (ProductCaseData.Room) item);
    }

    protected void convertRoom(ItemViewHolder helper, ProductCaseData.Room item) {
        // loadImage is inherited from the base adapter, and its result is sent into this row's
        // ImageView.
        loadImage(item.getPicture())
                .into((ImageView) helper.getView(R.id.ivHouseTypeIcon));

        helper.setText(R.id.tvHouseTypeName, item.getName());
    }

}
