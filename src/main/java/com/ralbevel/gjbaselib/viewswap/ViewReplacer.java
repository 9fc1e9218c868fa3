/*
 * Swaps a view in its parent for another and back, keeping the original.
 */
package com.ralbevel.gjbaselib.viewswap;

import android.content.Context;
import android.view.View;

public interface ViewReplacer {

    Context getContext();

    View getOriginalView();

    void setView(View view);

    View getView();

    /**
     * 恢复视图
     */
    void restore();

    /**
     * 填充ID视图
     */
    View inflate(int resId);
}
