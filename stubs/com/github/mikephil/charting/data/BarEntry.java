// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A stacked bar: y is the sum of the stack values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The stack values, in stack order. */
    public float[] getYVals() {
        return mYVals;
    }

    /** Sum of the positive stack values: the top of the bar. */
    public float getPositiveSum() {
        float sum = 0f;
        for (float v : mYVals) {
            if (v > 0f) {
                sum += v;
            }
        }
        return sum;
    }

    /** Sum of the negative stack values: the bottom of the bar (0 or below). */
    public float getNegativeSum() {
        float sum = 0f;
        for (float v : mYVals) {
            if (v < 0f) {
                sum += v;
            }
        }
        return sum;
    }
}
