/*
 * Scrolls a RecyclerView with a LinearLayoutManager to its top or bottom, and checks whether any
 * item is not fully on screen. For long distances it first jumps to about ten items from the
 * target and then smooth-scrolls the rest, so the animation stays short.
 */
package com.ralbevel.gjcase.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewScroller {

    private static final int SCROLL_THRESHOLD = 10;

    public static void scrollToTop(@NonNull RecyclerView rv) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int lastVisibleItem = lm.findLastVisibleItemPosition();

        // If the last visible position is 5, the target is near and is smooth-scrolled to
        // directly. If it is 40, the list first jumps to position 9 and then smooth-scrolls to 0.
        if (lastVisibleItem + 1 < SCROLL_THRESHOLD) {
            rv.smoothScrollToPosition(0);
        } else {
            rv.scrollToPosition(SCROLL_THRESHOLD - 1);
            rv.smoothScrollToPosition(0);
        }
    }

    public static void scrollToBottom(@NonNull RecyclerView rv) {
        if (rv.getAdapter() == null) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int lastVisibleItem = lm.findLastVisibleItemPosition();
        int count = rv.getAdapter().getItemCount();

        // With 100 items and the last visible at 20, the gap is 99 - 21 = 78. The list jumps to
        // position 91 and then smooth-scrolls to 99.
        if (count - 1 - (lastVisibleItem + 1) < SCROLL_THRESHOLD) {
            rv.smoothScrollToPosition(count - 1);
        } else {
            rv.scrollToPosition(count - (SCROLL_THRESHOLD - 1));
            rv.smoothScrollToPosition(count - 1);
        }
    }

    public static boolean hasHiddenItems(RecyclerView rv) {
        int firstVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        // If positions 0 to 4 are fully visible and the adapter holds 8 items, 5 != 8 and the
        // method returns true.
        int itemCount = lastVisibleItem - firstVisibleItem + 1;
        return itemCount != rv.getAdapter().getItemCount();
    }

}
