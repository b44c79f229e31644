// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The horizontal axis: its range (from the data or set by the app) and
// its labels. This stand-in draws only the labels, no grid lines and no axis line; those switches
// are only kept.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private IndexAxisValueFormatter mValueFormatter;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mTextColor = Color.BLACK;
    private float mTextSizeDp = 10f;
    private int mLabelCount = 6;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mCustomAxisMinimum;
    private boolean mCustomAxisMaximum;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        mTextSizeDp = size;
    }

    /** The number of labels wanted; the labels are spread over the axis range. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(1, count);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMaximum = true;
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMinimum = true;
        mAxisMinimum = min;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** Sets the limits the app has not set itself from the data range. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMinimum) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMaximum) {
            mAxisMaximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSizeDp;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}
