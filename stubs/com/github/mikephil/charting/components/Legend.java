// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The charts of this stand-in draw no legend; the switch is only kept.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
