// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). Computes the bar rectangles of a data set in value space: four floats
// (left, top, right, bottom) per stack value, in entry and stack order.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;

public class BarBuffer {
    public float[] buffer;
    private int mIndex;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private int mDataSetIndex;
    private boolean mInverted;
    private float mBarWidth = 1f;

    /** @param size the number of floats expected: entries x 4 x stack size */
    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** The number of floats written by the last feed. */
    public int size() {
        return mIndex;
    }

    private void addBar(float left, float top, float right, float bottom) {
        if (mIndex + 4 > buffer.length) {
            buffer = Arrays.copyOf(buffer, mIndex + 4);
        }
        // On an inverted axis larger values lie lower, so top and bottom trade places.
        buffer[mIndex++] = left;
        buffer[mIndex++] = (mInverted ? bottom : top) * mPhaseY;
        buffer[mIndex++] = right;
        buffer[mIndex++] = (mInverted ? top : bottom) * mPhaseY;
    }

    /**
     * Writes one rectangle per stack value, zeros included, so that rectangle j of an entry keeps
     * color j. Positive values stack upward from 0, negative values downward from 0.
     */
    public void feed(IBarDataSet data) {
        mIndex = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * mPhaseX);

        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float left = e.getX() - half;
            float right = e.getX() + half;
            float posY = 0f;
            float negY = 0f;

            for (float value : e.getYVals()) {
                if (value >= 0f) {
                    addBar(left, posY + value, right, posY);
                    posY += value;
                } else {
                    addBar(left, negY, right, negY + value);
                    negY += value;
                }
            }
        }
    }
}
