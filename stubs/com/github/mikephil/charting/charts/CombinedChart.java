// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A view that draws bar and line data over one x axis through its
// renderer, with the x labels below (or above) the content area. No touch handling, zoom,
// animation, legend, description, grid, axis lines or y labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChart extends View implements BarDataProvider, LineDataProvider {
    /** Gap between the content area and the x labels, in dp. */
    private static final float LABEL_GAP_DP = 4f;

    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DataRenderer mRenderer;
    private CombinedData mData;
    private boolean mDrawBarShadow;
    private boolean mTouchEnabled = true;

    public CombinedChart(Context context) {
        super(context);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    /** Stores the data, sets the axis ranges from it and lets the current renderer build its parts. */
    public void setData(CombinedData data) {
        mData = data;
        if (data != null) {
            float xMin = data.getXMin();
            float xMax = data.getXMax();
            BarData barData = data.getBarData();
            if (barData != null) {
                // Room for the outer halves of the first and last bar.
                xMin -= barData.getBarWidth() / 2f;
                xMax += barData.getBarWidth() / 2f;
            }
            mXAxis.calculate(xMin, xMax);
            mAxisLeft.calculate(data.getYMin(), data.getYMax());
            mAxisRight.calculate(data.getYMin(), data.getYMax());

            if (mRenderer instanceof CombinedChartRenderer) {
                ((CombinedChartRenderer) mRenderer).createRenderers();
            }
            mRenderer.initBuffers();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** This chart reacts to no touch; the switch is only kept. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    /** No axis of this stand-in can be inverted. */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // The library returns the axis's own inverted setting here; this stub always answers
        // false, whatever the axis is set to.
        return false;
    }

    /** Sets the content area: the view without its padding and without the x label band. */
    private void calculateOffsets() {
        // Unlike the library, which keeps at least 15 dp on each side and also reserves room for
        // y-axis labels and the legend, this stub keeps no margin beyond the padding and the x
        // label band.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mXAxis.isDrawLabelsEnabled()) {
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            float band = fm.descent - fm.ascent + Utils.convertDpToPixel(LABEL_GAP_DP);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= band;
            } else {
                top += band;
            }
        }
        mViewPortHandler.setContentRect(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        calculateOffsets();
        mLeftAxisTransformer.setValueRange(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mRightAxisTransformer.setValueRange(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());

        int saved = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        canvas.restoreToCount(saved);

        if (mXAxis.isDrawLabelsEnabled()) {
            drawXLabels(canvas);
        }
    }

    /**
     * Draws labels at a round step (1, 2 or 5 times a power of ten) chosen so that about the
     * wanted number of labels fits the axis range.
     */
    private void drawXLabels(Canvas canvas) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        if (!(max > min)) {
            return;
        }
        float rawStep = (max - min) / mXAxis.getLabelCount();
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(rawStep)));
        float ratio = rawStep / magnitude;
        float step = (ratio >= 5f ? 5f : ratio >= 2f ? 2f : 1f) * magnitude;

        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(LABEL_GAP_DP);
        float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + gap - fm.ascent
                : mViewPortHandler.contentTop() - gap - fm.descent;

        IndexAxisValueFormatter formatter = mXAxis.getValueFormatter();
        float[] point = new float[2];
        for (long k = (long) Math.ceil(min / step); k * step <= max; k++) {
            float x = k * step;
            String label = formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x);
            if (label.isEmpty()) {
                continue;
            }
            point[0] = x;
            point[1] = 0f;
            mLeftAxisTransformer.pointValuesToPixel(point);
            canvas.drawText(label, point[0], baseline, mLabelPaint);
        }
    }
}
