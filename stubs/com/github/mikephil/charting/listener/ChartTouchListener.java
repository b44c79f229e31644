// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). Turns a tap on a pie chart into a selection: a tap on a slice selects
// it, a second tap on the same slice or a tap outside the pie clears the selection.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {
    private final PieChart mChart;
    private Highlight mLastHighlighted;

    public ChartTouchListener(PieChart chart) {
        mChart = chart;
    }

    public void setLastHighlighted(Highlight high) {
        mLastHighlighted = high;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h == null || h.equalTo(mLastHighlighted)) {
            h = null;
        }
        // Stored before the chart calls the listener, so the listener may clear it again.
        mLastHighlighted = h;
        mChart.highlightValue(h);
        return true;
    }
}
