// Stand-in for the chart library MPAndroidChart, written for this project from its call sites
// (not the library's code). A view that draws one pie data set as a ring: slices clockwise from
// 12 o'clock, then the hole in the hole color. A tap selects a slice (see ChartTouchListener) and
// is reported to the OnChartValueSelectedListener. No rotation, animation, legend, description,
// value texts or highlight drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    /** Angle of the first slice's start: 12 o'clock, angles growing clockwise. */
    private static final float START_ANGLE = 270f;

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();
    private ChartTouchListener mTouchListener;
    private GestureDetector mGestureDetector;
    private OnChartValueSelectedListener mSelectionListener;
    private PieData mData;
    private Highlight[] mIndicesToHighlight;
    /** Hole radius in percent of the pie radius. */
    private float mHoleRadiusPercent = 50f;
    private boolean mTouchEnabled = true;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchListener = new ChartTouchListener(this);
        mGestureDetector = new GestureDetector(context, mTouchListener);
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
    }

    public ChartTouchListener getOnTouchListener() {
        return mTouchListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /** @param percent hole radius in percent of the pie radius */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** This pie never rotates; the switch is only kept. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Sets the highlighted values without calling the listener; null clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        if (highs == null || highs.length == 0) {
            mTouchListener.setLastHighlighted(null);
        }
        invalidate();
    }

    /** Highlights one value (null: none) and tells the listener. */
    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null ? null : new Highlight[] {high};
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (high == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(mData.getDataSet().getEntryForIndex((int) high.getX()), high);
        }
    }

    private float getTotal(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    /** Sets the square box of the pie, centred in the view inside its padding. */
    private void calculateCircleBox() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        float radius = Math.max(0f, Math.min(width, height) / 2f);
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    /**
     * The slice under a pixel: Highlight(x = slice index, y = slice value), or null outside the
     * pie or without slices.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return null;
        }
        float total = getTotal(set);
        calculateCircleBox();
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        if (total <= 0f || Math.hypot(dx, dy) > mCircleBox.width() / 2f) {
            return null;
        }
        // Screen y points down, so atan2 grows clockwise like the slices.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            end += value / total * 360f;
            if (fromStart < end) {
                return new Highlight(i, value);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return;
        }
        calculateCircleBox();
        float total = getTotal(set);
        if (total > 0f) {
            float angle = START_ANGLE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
        }
        if (mHoleRadiusPercent > 0f) {
            float holeRadius = mCircleBox.width() / 2f * mHoleRadiusPercent / 100f;
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), holeRadius, mHolePaint);
        }
    }
}
