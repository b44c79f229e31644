// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). Labels the integer axis positions 0..n-1 with the given strings.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {
    /** How far a position may be from an integer and still count as that index. */
    private static final float INDEX_TOLERANCE = 0.001f;

    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values.toArray(new String[0]);
    }

    /** The label at an integer position inside the list, else the empty string. */
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || Math.abs(value - index) > INDEX_TOLERANCE) {
            return "";
        }
        return mValues[index];
    }
}
