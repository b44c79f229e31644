// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The charts of this stand-in draw no description; the switch is only kept.
package com.github.mikephil.charting.components;

public class Description {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
