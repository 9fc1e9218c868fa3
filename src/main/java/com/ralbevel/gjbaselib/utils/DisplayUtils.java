/*
 * Converts density-independent sizes to pixels.
 */
package com.ralbevel.gjbaselib.utils;

import android.content.res.Resources;

public final class DisplayUtils {

    /**
     * dp to whole pixels, rounded, by the system density; needs no context, so it works in field
     * initializers.
     */
    public static int dpToPx(float dp) {
        // Example: 16 dp at density 2.75 gives 44 px; 1 dp at density 1.5 gives 1.5, which rounds
        // up to 2.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
