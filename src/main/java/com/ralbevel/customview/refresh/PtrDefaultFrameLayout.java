/*
 * A pull-to-refresh frame that installs the library's classic header in every constructor, so both
 * code and XML inflation get it.
 */
package com.ralbevel.customview.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新布局，使用默认的经典下拉头
 */
public class PtrDefaultFrameLayout extends PtrFrameLayout {

    public PtrDefaultFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrDefaultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrDefaultFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        // The header is also registered as a UI handler so it receives the pull and refresh
        // progress that it draws.
        addPtrUIHandler(header);
    }
}
