package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import de.belsatia.meinbudget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar of a saving goal: like LimitProgressbar it shows a 0 to 1 fraction by clipping a layer of
 * the ImageView's drawable, and it marks the borders between the months of the goal.
 */
public class SavingGoalProgressbar extends LinearLayout {

    private ImageView ivProgress;
    private ConstraintLayout progressContainer;
    private final List<View> monthMarkers = new ArrayList<>();

    public SavingGoalProgressbar(Context context) {
        super(context);
        init(context, null);
    }

    public SavingGoalProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SavingGoalProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this layout, so the returned view is this one.
        View v = inflater.inflate(R.layout.view_savinggoal_progressbar, this, true);
        progressContainer = v.findViewById(R.id.progressContainer);
        ivProgress = v.findViewById(R.id.ivProgress);
    }

    /**
     * Splits the bar into the given number of months with a thin marker between two months, one
     * view per marker (the caller catches an OutOfMemoryError for a very long time span). Markers
     * inside the saved part, up to progress (0 to 1), are drawn light, the others dark. Calling it
     * again replaces the markers; fewer than two months give none.
     */
    public void setMonth(int months, float progress) {
        for (View marker : monthMarkers) {
            progressContainer.removeView(marker);
        }
        monthMarkers.clear();

        int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        int reachedColor = ContextCompat.getColor(getContext(), R.color.true_white);
        int openColor = ContextCompat.getColor(getContext(), R.color.dark_grey);

        for (int i = 1; i < months; i++) {
            float position = (float) i / months;
            View marker = new View(getContext());
            marker.setId(View.generateViewId());
            // NaN (amount 0) compares false, so all markers count as open then.
            marker.setBackgroundColor(position <= progress ? reachedColor : openColor);

            // Spread over the full width by the horizontal bias: month border i of 12 sits at i/12.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, 0);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.horizontalBias = position;

            progressContainer.addView(marker, params);
            monthMarkers.add(marker);
        }
    }

    /**
     * Values outside 0 to 1 are clamped. NaN passes both checks and casts to level 0, so the bar
     * shows empty.
     */
    public void setProgress(float value, int color) {
        if (value < 0f) {
            value = 0f;
        } else if (value > 1) {
            value = 1f;
        }

        // The highest drawable level is 10000, so 0.35 gives level 3500.
        int clipLevel = (int) (10000 * value);
        Drawable drawable = ivProgress.getDrawable();
        // Only a LayerDrawable with a ClipDrawable layer of id clip is updated; any other drawable
        // leaves the bar unchanged without an error.
        if (drawable instanceof LayerDrawable) {
            Drawable clip = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.clip);
            if (clip instanceof ClipDrawable) {
                clip.setLevel(clipLevel);
                // The color tints only the clip layer, not the other layers.
                clip.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

}
