// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The app only names this view type (in view bindings) and gives it no
// data, so the stand-in is a plain view that can be inflated from a layout.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
