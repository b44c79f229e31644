package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view whose content can be zoomed with two fingers, from its normal size up to three
 * times. One finger scrolls as usual.
 */
public class ScaleableScrollView extends ScrollView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector mScaleDetector;
    private float mScale = MIN_SCALE;

    public ScaleableScrollView(Context context) {
        super(context);
        init(context);
    }

    public ScaleableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                // Only the single child of the scroll view is scaled, around the point between the
                // fingers (in the child's coordinates, so the scroll offset is added).
                View child = getChildAt(0);
                if (child != null) {
                    child.setPivotX(detector.getFocusX() + getScrollX());
                    child.setPivotY(detector.getFocusY() + getScrollY());
                    child.setScaleX(mScale);
                    child.setScaleY(mScale);
                }
                return true;
            }
        });
    }

    /**
     * A second finger takes the gesture away from the child views, so the zoom gets it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        // While zooming the scroll view does not scroll.
        if (mScaleDetector.isInProgress() || ev.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
