// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). One slice of a pie: its value is y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
