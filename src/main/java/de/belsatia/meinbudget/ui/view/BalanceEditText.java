package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The default EditText does not dismiss the Focus on enter, which this one does.
 */
public class BalanceEditText extends AppCompatEditText {

    public BalanceEditText(Context context) {
        super(context);
    }

    public BalanceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalanceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hide keyboard on back or enter press.
     * @param keyCode The key code pressed.
     * @param event The key event that triggered the method call.
     * @return Always false, so the event is handled further.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Runs before the keyboard sees the key, so it can close while this field still has focus.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER) {

            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hide the keyboard from the users view.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);

        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Both the down and up events of back and enter are consumed: enter adds no line break,
        // and back does not reach the activity while this view gets the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.clearFocus();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
