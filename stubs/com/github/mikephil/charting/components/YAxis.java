// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A value axis: its range is the data range plus 10 % on each side.
// This stand-in draws no y labels and no grid lines; those switches are only kept.
package com.github.mikephil.charting.components;

public class YAxis {
    /** Space added below and above the data, as a share of the data range. */
    private static final float SPACE = 0.1f;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private boolean mEnabled = true;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawGridLinesBehindData = true;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    /** Sets the axis range from the data range; an empty range is widened by 1 on each side. */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (max - min == 0f) {
            min -= 1f;
            max += 1f;
        }
        float space = (max - min) * SPACE;
        mAxisMinimum = min - space;
        mAxisMaximum = max + space;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
