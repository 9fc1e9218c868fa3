/*
 * Replaces originalView in place inside its parent and can put it back. The first setView calls
 * captureLayout, which records the parent, the child index and the layout params. Each later swap
 * removes whatever sits at that index and adds the new view there with the original params, first
 * detaching the new view from any other parent. inflate builds unattached views from the original
 * view's context.
 */
package com.ralbevel.gjbaselib.viewswap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewReplacerImpl implements ViewReplacer {
    private View originalView;
    private ViewGroup.LayoutParams layoutParams;
    private View currentView;
    private int index;
    private ViewGroup parent;

    public ViewReplacerImpl(View originalView) {
        this.originalView = originalView;
    }

    /**
     * 记录原视图的父布局、在父布局中的位置和布局参数
     */
    private void captureLayout() {
        layoutParams = originalView.getLayoutParams();
        if (originalView.getParent() != null) {
            parent = (ViewGroup) originalView.getParent();
        } else {
            // With no parent, it falls back to the root's content frame; if originalView is not
            // among its children, index stays 0.
            parent = originalView.getRootView().findViewById(android.R.id.content);
        }


        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (originalView == parent.getChildAt(i)) {
                index = i;
                break;
            }
        }

        currentView = originalView;
    }


    @Override
    public View getView() {
        return currentView;
    }

    @Override
    public void setView(View view) {
        if (parent == null) {
            captureLayout();
        }
        currentView = view;

        // Skips the swap when the view already sits at the index, so restore before any swap
        // leaves the layout unchanged.
        if (parent.getChildAt(index) != view) {
            ViewGroup oldParent = (ViewGroup) view.getParent();
            if (oldParent != null) {
                oldParent.removeView(view);
            }
            parent.removeViewAt(index);
            parent.addView(view, index, layoutParams);
        }
    }

    @Override
    public void restore() {
        setView(originalView);
    }

    @Override
    public View inflate(int resId) {
        return LayoutInflater.from(originalView.getContext())
                .inflate(resId, null);
    }

    @Override
    public Context getContext() {
        return originalView.getContext();
    }

    @Override
    public View getOriginalView() {
        return originalView;
    }
}
