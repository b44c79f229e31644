// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). What a line renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    LineData getLineData();
}
