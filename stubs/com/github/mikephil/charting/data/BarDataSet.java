// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The bars of one data set with their colors.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private int mBarShadowColor = Color.LTGRAY;
    private int mBarBorderColor = Color.BLACK;
    private float mBarBorderWidth = 0f;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<BarEntry>();
        mLabel = label;
        mColors.add(Color.DKGRAY);
    }

    public void setColors(List<Integer> colors) {
        mColors.clear();
        mColors.addAll(colors);
    }

    /** Value texts are not drawn by this stand-in; the switch is only kept. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mEntries) {
            size = Math.max(size, e.getYVals().length);
        }
        return size;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** No gradient can be set in this stand-in, so bars are filled with their plain color. */
    @Override
    public GradientColor getGradientColor() {
        return null;
    }

    /** No gradient can be set in this stand-in. */
    @Override
    public List<GradientColor> getGradientColors() {
        return null;
    }

    /** No gradient can be set in this stand-in. */
    @Override
    public GradientColor getGradientColor(int index) {
        return null;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : mEntries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : mEntries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    /** The lowest bar bottom; bars start at 0, so this is never above 0. */
    @Override
    public float getYMin() {
        float min = 0f;
        for (BarEntry e : mEntries) {
            min = Math.min(min, e.getNegativeSum());
        }
        return min;
    }

    /** The highest bar top; bars start at 0, so this is never below 0. */
    @Override
    public float getYMax() {
        float max = 0f;
        for (BarEntry e : mEntries) {
            max = Math.max(max, e.getPositiveSum());
        }
        return max;
    }
}
