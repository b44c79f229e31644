// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). What a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isDrawBarShadowEnabled();

    BarData getBarData();

    boolean isInverted(YAxis.AxisDependency axis);
}
