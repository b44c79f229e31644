// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    /** Called when a tap selects a value. */
    void onValueSelected(Entry e, Highlight h);

    /** Called when a tap clears the selection. */
    void onNothingSelected();
}
