// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A pie shows one data set: the first one added.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<PieDataSet> mDataSets = new ArrayList<>();

    public void addDataSet(PieDataSet set) {
        mDataSets.add(set);
    }

    /** The data set the pie shows, or null if none was added. */
    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
