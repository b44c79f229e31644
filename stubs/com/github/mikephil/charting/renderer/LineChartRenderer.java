// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). Draws each line data set as a polyline through its points in list order.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    private final Paint mLinePaint;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** The points are transformed into a buffer sized on each draw, so there is nothing to size here. */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i));
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        if (count < 2) {
            return;
        }
        // Each segment takes 4 floats: the start point and the end point.
        float[] segments = new float[(count - 1) * 4];
        for (int i = 0; i < count - 1; i++) {
            Entry from = dataSet.getEntryForIndex(i);
            Entry to = dataSet.getEntryForIndex(i + 1);
            segments[i * 4] = from.getX();
            segments[i * 4 + 1] = from.getY() * mAnimator.getPhaseY();
            segments[i * 4 + 2] = to.getX();
            segments[i * 4 + 3] = to.getY() * mAnimator.getPhaseY();
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(segments);

        mLinePaint.setColor(dataSet.getColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getLineWidth()));
        c.drawLines(segments, mLinePaint);
    }
}
