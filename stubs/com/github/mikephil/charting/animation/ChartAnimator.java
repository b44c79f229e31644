// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). The charts here do not animate, so both phases stay at 1 (fully shown).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private final float mPhaseX = 1f;
    private final float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
