/*
 * Wraps both touch entry points of ViewPager in the same two guards: a switch that makes the pager
 * ignore touches, and a catch that turns a touch-handling crash into an unconsumed event.
 */
package com.ralbevel.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off, and which swallows the "pointerIndex out of range"
 * IllegalArgumentException that ViewPager throws on multi-touch zoom of a PhotoView page.
 */
public class ViewPagerFixed extends ViewPager {

    /**
     * On by default, so the pager swipes like a plain ViewPager until told otherwise.
     */
    private boolean scanScroll = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false: the pager ignores touches, so pages change only from code.
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            // Returning false here leaves the touch to the child page, so a page can still scroll
            // or zoom while swiping is off.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The gesture is dropped instead of crashing the app.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scanScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
