/*
 * Renders a single-choice list of plain text options and keeps the selection as the chosen string.
 * A tap on an unselected row stores its text and redraws every row so the highlight moves. Callers
 * can read or replace the selection with getSelectedText and setSelectedText.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.gjbaselib.adapter.BaseAdapter;
import com.ralbevel.gjbaselib.adapter.LibViewHolder;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjcase.R;

import java.util.List;

public class StringFilterAdapter<V extends BaseView> extends BaseAdapter<String, V> {

    /**
     * Text of the highlighted option. If the list holds the same text twice, both rows show as
     * selected.
     */
    private String selectedText;

    /**
     * A null or empty selection falls back to the first entry, so the list must not be empty in
     * that case.
     */
    public StringFilterAdapter(List<String> textList, String selectedText) {
        super(R.layout.item_case_select, textList);
        if (TextUtils.isEmpty(selectedText)) {
            this.selectedText = textList.get(0);
        } else {
            this.selectedText = selectedText;
        }
    }

    @Override
    protected void bindItem(LibViewHolder holder, String text) {
        FrameLayout layoutItem = holder.getView(R.id.layoutItem);
        TextView tvItem = holder.getView(R.id.tvItem);
        ImageView ivSelected = holder.getView(R.id.ivSelected);

        tvItem.setText(text);

        // Tapping the row that is already selected does nothing, which avoids a needless full
        // redraw.
        layoutItem.setOnClickListener(v -> {
            if (!text.equals(selectedText)) {
                selectedText = text;
                notifyDataSetChanged();
            }
        });

        // Matching uses equals on the row text, with the same styling as the id-based filter
        // adapter.
        if (text.equals(selectedText)) {
            layoutItem.setBackgroundResource(R.drawable.shape_circle_stroke_00a1af);
            tvItem.setTextColor(getContext().getResources().getColor(R.color._00a1af));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            layoutItem.setBackgroundResource(R.drawable.shape_circle_00a1af);
            tvItem.setTextColor(getContext().getResources().getColor(R.color._333333));
            ivSelected.setVisibility(View.GONE);
        }
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Replaces the selection and redraws all rows; a value not in the list leaves every row
     * unhighlighted.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        notifyDataSetChanged();
    }
}
