/*
 * Draws a CombinedChart set up with twelve stacked income/expense bars and a stepped net-balance
 * line, with the project's combined renderer installed and May picked for the bar shadow, then
 * checks every rectangle that reaches the canvas. RecordingCanvas logs each drawRect call into two
 * parallel lists. The test rebuilds the expected pixel edges from the chart's own viewport and
 * left-axis transformer, which hold their values only after draw has run. The asserted draw order
 * is the shadow first, then green and red for each month in turn.
 */
package de.belsatia.meinbudget.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The history chart as StatisticsHistoryFragment sets it up: the bars of every month and the one
 * shadow rectangle behind the selected month are drawn where the data puts them.
 * The drawn rectangles are recorded by the canvas, so the test runs the same on every architecture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MeinBudgetBarChartRendererTest {
    private static final int GREEN = Color.rgb(0, 160, 0);
    private static final int RED = Color.rgb(200, 0, 0);
    private static final int SHADOW = Color.rgb(60, 60, 60);
    private static final int YELLOW = Color.rgb(240, 200, 0);
    /**
     * Tolerance in pixels for each rectangle edge, covering float rounding between the renderer's
     * transform and the test's own.
     */
    private static final float DELTA = 0.01f;

    /** A canvas on a bitmap that also records each rectangle drawn, with its paint color. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Parallel to colors: entry i of both lists comes from the same drawRect call.
         */
        final List<RectF> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        RecordingCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new RectF(left, top, right, bottom));
            colors.add(paint.getColor());
            // Passing the call on keeps the bitmap drawn as normal, so recording does not change
            // what the chart does.
            super.drawRect(left, top, right, bottom, paint);
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Copied so that a later change to the caller's RectF cannot alter what was recorded.
            rects.add(new RectF(rect));
            colors.add(paint.getColor());
            super.drawRect(rect, paint);
        }
    }

    @Test
    public void drawsStackedBarsAndOneShadowBehindSelectedMonth() {
        // {income, expense} per month; July has no income, so its zero rectangle must still be written.
        float[][] balancesPerYear = new float[12][2];
        for (int i = 0; i < 12; i++) {
            // Jan gets {200, 1800}, Dec gets {2400, 150}, and index 6 (July) gets income 0.
            balancesPerYear[i][0] = i == 6 ? 0f : 200f * (i + 1);
            balancesPerYear[i][1] = 150f * (12 - i);
        }
        // One-based month (May); the shadow call below takes the zero-based index 4.
        int currentMonth = 5;

        CombinedChart barChart = new CombinedChart(RuntimeEnvironment.getApplication());

        // As StatisticsHistoryFragment.updateUIAndChartData
        final List<BarEntry> yearBalanceEntries = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Expense is negated so it becomes the second stack value, stacked below zero, and
            // takes the second color.
            yearBalanceEntries.add(new BarEntry(i, new float[] {balancesPerYear[i][0], balancesPerYear[i][1] * -1}));
        }
        BarDataSet set1 = new BarDataSet(yearBalanceEntries, null);
        set1.setColors(Arrays.asList(GREEN, RED));
        set1.setDrawValues(false);
        set1.setBarShadowColor(SHADOW);
        BarData data = new BarData();
        data.addDataSet(set1);
        // A width of 1 makes neighbouring bars touch: each bar spans x - 0.5 to x + 0.5, so bar
        // and shadow are each one x unit wide.
        data.setBarWidth(1.0f);

        final List<Entry> yearBalanceTimeline = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Two points at the bar edges draw a flat step at the month's net balance, e.g. Jan at
            // 200 - 1800 = -1600.
            yearBalanceTimeline.add(new Entry(i - 0.5f, balancesPerYear[i][0] - balancesPerYear[i][1]));
            yearBalanceTimeline.add(new Entry(i + 0.5f, balancesPerYear[i][0] - balancesPerYear[i][1]));
        }
        LineDataSet set = new LineDataSet(yearBalanceTimeline, null);
        set.setDrawValues(false);
        set.setColor(YELLOW);
        set.setDrawCircles(false);
        set.setLineWidth(2f);
        LineData lineData = new LineData();
        lineData.addDataSet(set);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(data);
        combinedData.setData(lineData);

        // Set before setData, which lets the renderer in place at that moment build its parts.
        barChart.setRenderer(new MeinBudgetCombinedChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler()));
        barChart.setData(combinedData);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(Arrays.asList(
                "Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez")));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8f);
        xAxis.setLabelCount(12);
        barChart.getLegend().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(false);
        // The line points at -0.5 and 11.5 set the data range, so the axis runs from -0.9 to 11.9:
        // 12.8 units, the divisor of the pixel scale below.
        barChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.4f);
        barChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.4f);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setDrawLabels(true);
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.getAxisLeft().setDrawLabels(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLinesBehindData(false);
        barChart.getAxisRight().setEnabled(false);
        // The chart reports this flag through isDrawBarShadowEnabled, and the count of rectangles
        // below expects exactly one shadow.
        barChart.setDrawBarShadow(true);

        // As StatisticsHistoryFragment.setBarShadow
        MeinBudgetCombinedChartRenderer combinedRenderer = (MeinBudgetCombinedChartRenderer) barChart.getRenderer();
        // Throws ClassCastException if the first sub-renderer is not the project's bar renderer.
        MeinBudgetBarChartRenderer barRenderer = (MeinBudgetBarChartRenderer) combinedRenderer.getSubRenderer(0);
        barRenderer.setCurrentEntryToDrawShadow(currentMonth - 1);

        // Measure and layout give the view its 1200 x 600 size; the content rectangle is derived
        // from that size during draw.
        barChart.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        barChart.layout(0, 0, 1200, 600);
        RecordingCanvas canvas = new RecordingCanvas(Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888));
        barChart.draw(canvas);

        // Read only after draw, because drawing is what sets the content rectangle and the value
        // range of the transformer.
        ViewPortHandler viewPort = barChart.getViewPortHandler();
        Transformer trans = barChart.getTransformer(YAxis.AxisDependency.LEFT);

        // The x axis spans -0.9 .. 11.9 over the content width; y values go through the left axis.
        float xToPixel = viewPort.contentWidth() / 12.8f;
        float[] y = new float[2];

        // One shadow first, over the full content height behind May, then income and expense per month.
        assertEquals(1 + 24, canvas.rects.size());
        // For index 4 the bar starts at x = 3.5, which is 4.4 units past -0.9, and it is one unit
        // wide.
        float shadowLeft = viewPort.contentLeft() + (currentMonth - 1 - 0.5f + 0.9f) * xToPixel;
        assertRect(canvas, 0, SHADOW, shadowLeft, viewPort.contentTop(), shadowLeft + xToPixel, viewPort.contentBottom());

        y[1] = 0f;
        trans.pointValuesToPixel(y);
        // Pixel y of value 0: the bottom of every income rectangle and the top of every expense
        // rectangle.
        float zero = y[1];
        for (int i = 0; i < 12; i++) {
            float left = viewPort.contentLeft() + (i - 0.5f + 0.9f) * xToPixel;
            // x is set again because pointValuesToPixel replaced it with a pixel value on the
            // previous call.
            y[0] = i;
            y[1] = balancesPerYear[i][0];
            trans.pointValuesToPixel(y);
            // For July, top equals zero, so the rectangle has no height but is still recorded.
            assertRect(canvas, 1 + 2 * i, GREEN, left, y[1], left + xToPixel, zero);
            y[0] = i;
            y[1] = -balancesPerYear[i][1];
            trans.pointValuesToPixel(y);
            // A negative value maps lower on screen, so the pixel bottom is greater than zero's
            // pixel y.
            assertRect(canvas, 2 + 2 * i, RED, left, zero, left + xToPixel, y[1]);
        }
    }

    private static void assertRect(RecordingCanvas canvas, int index, int color, float left, float top, float right, float bottom) {
        RectF r = canvas.rects.get(index);
        // The cast unboxes the stored color so the numeric overload of assertEquals is used.
        assertEquals("color of rect " + index, color, (int) canvas.colors.get(index));
        assertEquals("left of rect " + index, left, r.left, DELTA);
        assertEquals("top of rect " + index, top, r.top, DELTA);
        assertEquals("right of rect " + index, right, r.right, DELTA);
        assertEquals("bottom of rect " + index, bottom, r.bottom, DELTA);
    }
}
