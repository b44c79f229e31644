// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A selected value: for the pie chart x is the slice index, y its value.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;

    public Highlight(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    /** True if the other highlight marks the same value. */
    public boolean equalTo(Highlight other) {
        return other != null && other.mX == mX && other.mY == mY;
    }
}
