/*
 * Bar that shows a fraction from 0 to 1 by clipping a coloured layer. init inflates the bar layout
 * into this view and keeps its image. setProgress clamps the value, turns it into a drawable
 * level, and applies that level and a colour to the image's clip layer.
 */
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

import de.belsatia.meinbudget.R;

public class LimitProgressbar extends LinearLayout {

    private ImageView ivProgress;

    public LimitProgressbar(Context context) {
        super(context);
        init(context, null);
    }

    public LimitProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LimitProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LimitProgressbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // root is this view itself.
        View v = inflater.inflate(R.layout.view_limit_progressbar, this, true);
        ivProgress = v.findViewById(R.id.ivProgress);
    }

    public void setProgress(float value, int color) {
        // Example: 1.4 is cut to 1 and gives the full level 10000, while -0.2 gives 0. NaN passes
        // both checks, and the int cast turns it into level 0.
        if (value < 0f) {
            value = 0f;
        } else if (value > 1) {
            value = 1f;
        }

        // The highest drawable level is 10000, so 0.35 gives level 3500.
        int clipLevel = (int) (10000 * value);
        Drawable drawable = ivProgress.getDrawable();
        // Nothing happens unless the image holds a layer list with a ClipDrawable layer whose id
        // is clip.
        if (drawable != null && drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable clip = layerDrawable.findDrawableByLayerId(R.id.clip);
            if (clip != null && clip instanceof ClipDrawable) {
                ClipDrawable clipDrawable = (ClipDrawable) clip;
                clipDrawable.setLevel(clipLevel);
                // The tint is set on the clip layer only, so other layers keep their own colours.
                clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

}
