// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** Converts density-independent pixels to pixels of the system display. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
