/*
 * Renders a single-choice list of filter options, each showing its text plus an optional unit,
 * with the selected row styled differently. The selection is held as an option id rather than a
 * position, so it survives list changes. A tap on an unselected row moves the selection and
 * redraws every row, so only one row shows the highlight. Callers can read the choice with
 * getSelectedId or set it with setSelectedId.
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

public class CaseFilterAdapter<V extends BaseView> extends BaseAdapter<CaseFiltrateData, V> {

    /**
     * Id of the highlighted option; bindItem compares each row's id against it on every redraw.
     */
    private Long selectedId;

    /**
     * When no id is given, the first option starts out selected, so the list must not be empty in
     * that case.
     */
    public CaseFilterAdapter(List<CaseFiltrateData> caseFiltrateDataList, Long selectedId) {
        super(R.layout.item_case_select, caseFiltrateDataList);
        if (selectedId == null) {
            this.selectedId = caseFiltrateDataList.get(0).getId();
        } else {
            this.selectedId = selectedId;
        }
    }

    @Override
    protected void bindItem(LibViewHolder holder, CaseFiltrateData caseFiltrateData) {
        FrameLayout layoutItem = holder.getView(R.id.layoutItem);
        TextView tvItem = holder.getView(R.id.tvItem);
        ImageView ivSelected = holder.getView(R.id.ivSelected);

        // An empty or null unit shows the text alone; otherwise the unit is appended with no
        // space, so text "80" with unit "m" shows "80m".
        if (TextUtils.isEmpty(caseFiltrateData.getUnit())) {
            tvItem.setText(caseFiltrateData.getText());
        } else {
            tvItem.setText(caseFiltrateData.getText() + caseFiltrateData.getUnit());
        }

        // The listener is attached on every bind, so it always closes over the option now shown in
        // this recycled row.
        layoutItem.setOnClickListener(v -> {
            // Ids are compared as unboxed long values; comparing two Long objects with != would
            // check identity, not the number.
            if (caseFiltrateData.getId().longValue() != selectedId.longValue()) {
                selectedId = caseFiltrateData.getId();
                notifyDataSetChanged();
            }
        });

        // The selected row gets the stroked background, accent text colour and visible check icon;
        // every other row gets the plain background, dark text and a hidden icon.
        if (caseFiltrateData.getId().longValue() == selectedId.longValue()) {
            layoutItem.setBackgroundResource(R.drawable.shape_circle_stroke_00a1af);
            tvItem.setTextColor(getContext().getResources().getColor(R.color._00a1af));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            layoutItem.setBackgroundResource(R.drawable.shape_circle_00a1af);
            tvItem.setTextColor(getContext().getResources().getColor(R.color._333333));
            ivSelected.setVisibility(View.GONE);
        }
    }

    public Long getSelectedId() {
        return selectedId;
    }

    /**
     * Replaces the selection from outside and redraws all rows, since the old and new highlighted
     * rows may both be on screen.
     */
    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
