// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The bar and line data of a combined chart and their joint value range.
package com.github.mikephil.charting.data;

public class CombinedData {
    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private boolean hasBars() {
        return mBarData != null && mBarData.getDataSetCount() > 0;
    }

    private boolean hasLines() {
        return mLineData != null && mLineData.getDataSetCount() > 0;
    }

    /** The smallest x of the bars and lines; 0 without data. */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        if (hasBars()) {
            min = Math.min(min, mBarData.getXMin());
        }
        if (hasLines()) {
            min = Math.min(min, mLineData.getXMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** The largest x of the bars and lines; 0 without data. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (hasBars()) {
            max = Math.max(max, mBarData.getXMax());
        }
        if (hasLines()) {
            max = Math.max(max, mLineData.getXMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** The lowest bar bottom or line value; 0 without data. */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        if (hasBars()) {
            min = Math.min(min, mBarData.getYMin());
        }
        if (hasLines()) {
            min = Math.min(min, mLineData.getYMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /** The highest bar top or line value; 0 without data. */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        if (hasBars()) {
            max = Math.max(max, mBarData.getYMax());
        }
        if (hasLines()) {
            max = Math.max(max, mLineData.getYMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
