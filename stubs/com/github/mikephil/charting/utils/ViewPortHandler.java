// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). Holds the content area of a chart view: the part the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    /** Slack in pixels for the bounds checks, so bars touching the edge are not dropped by rounding. */
    private static final float BOUNDS_SLACK = 1f;

    private final RectF mContentRect = new RectF();

    /** Updates the content area in place; the chart calls this before each draw. */
    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    /** False if a pixel x lies left of the content area. */
    public boolean isInBoundsLeft(float x) {
        return x + BOUNDS_SLACK >= mContentRect.left;
    }

    /** False if a pixel x lies right of the content area. */
    public boolean isInBoundsRight(float x) {
        return x - BOUNDS_SLACK <= mContentRect.right;
    }
}
