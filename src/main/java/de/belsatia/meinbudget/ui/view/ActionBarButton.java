/*
 * Image button that tints its icon one colour at rest and another while pressed. Each constructor
 * runs init, which loads both colours and applies the resting tint. onTouchEvent then swaps the
 * tint on press and on release.
 */
package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import de.belsatia.meinbudget.R;

public class ActionBarButton extends AppCompatImageButton {
    // The default tint color of all ImageButtons
    private int defaultTintColor;

    // The default pressed state tint color
    private int pressedTintColor;

    public ActionBarButton(Context context) {
        super(context);

        init(context, null);
    }

    public ActionBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public ActionBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        defaultTintColor = ContextCompat.getColor(context, R.color.true_white);
        pressedTintColor = ContextCompat.getColor(context, R.color.white);

        // SRC_IN recolours the icon's visible pixels and keeps its transparency.
        this.setColorFilter(defaultTintColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                setColorFilter(pressedTintColor, PorterDuff.Mode.SRC_IN);
                break;

            case MotionEvent.ACTION_UP:
            // Cancel also restores the resting tint, so a gesture taken over by a parent does not
            // leave the button looking pressed.
            case MotionEvent.ACTION_CANCEL:
                setColorFilter(defaultTintColor, PorterDuff.Mode.SRC_IN);
                break;
        }
        // The event still reaches the base class, so clicks and the pressed state work as usual.
        return super.onTouchEvent(motionEvent);
    }
}
