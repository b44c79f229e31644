// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). What a bar renderer reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet {
    YAxis.AxisDependency getAxisDependency();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The largest number of stack values of an entry. */
    int getStackSize();

    int getBarBorderColor();

    /** Border width in dp; 0 draws no border. */
    float getBarBorderWidth();

    int getBarShadowColor();

    List<Integer> getColors();

    /** The first color. */
    int getColor();

    /** The color of bar rectangle index, the colors repeating. */
    int getColor(int index);

    GradientColor getGradientColor();

    List<GradientColor> getGradientColors();

    GradientColor getGradientColor(int index);

    float getXMin();

    float getXMax();

    /** The lowest bar bottom. */
    float getYMin();

    /** The highest bar top. */
    float getYMax();
}
