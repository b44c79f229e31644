/*
 * Wraps the activity_password_check layout, exposing its sixteen buttons, five LinearLayouts, two
 * text views and the root RelativeLayout as typed non-null fields. Either inflate overload
 * produces the view tree and passes it to bind. bind looks each child up by id in a fixed order,
 * stops at the first one absent and reports it by resource name; otherwise it feeds all of them to
 * the private constructor. The root is stored twice, as rootView and as container, so getRoot()
 * and container always return the same object. No listeners or state live here; callers wire the
 * buttons themselves after binding.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ActivityPasswordCheckBinding implements ViewBinding {
    /**
     * Layout root; bind hands the same cast object to container.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The twelve btn fields, btnDelete through btnZero, are Buttons found by ids of the same
     * names; ten of them carry digit names from zero to nine.
     */
    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnEight;

    @NonNull
    public final Button btnFive;

    @NonNull
    public final Button btnForgotPassword;

    @NonNull
    public final Button btnFour;

    @NonNull
    public final Button btnNine;

    @NonNull
    public final Button btnOne;

    @NonNull
    public final Button btnSeven;

    @NonNull
    public final Button btnSix;

    @NonNull
    public final Button btnThree;

    @NonNull
    public final Button btnTwo;

    @NonNull
    public final Button btnZero;

    /**
     * Not a child view: bind fills it with the root itself, so it duplicates getRoot().
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * fifthRow, firstRow, fourthRow, secondRow and pinWrapper are the LinearLayouts bind requires;
     * each comes from the id of the same name.
     */
    @NonNull
    public final LinearLayout fifthRow;

    /**
     * firstNum, secondNum, thirdNum and forthNum are four further Buttons, separate from the btn
     * fields; the spelling forthNum follows the id R.id.forthNum that bind searches for.
     */
    @NonNull
    public final Button firstNum;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final Button forthNum;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout pinWrapper;

    @NonNull
    public final Button secondNum;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final Button thirdNum;

    /**
     * The two TextViews are the last lookups in bind, so a report naming either one means every
     * earlier view was found.
     */
    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvProvidePassword;

    /**
     * Parameters follow the fields in alphabetical order of name, and bind must pass its arguments
     * in exactly this order; since sixteen of them are Buttons, swapping two would still compile
     * but wire the wrong view to a field.
     */
    private ActivityPasswordCheckBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnDelete, @NonNull Button btnEight, @NonNull Button btnFive,
            @NonNull Button btnForgotPassword, @NonNull Button btnFour, @NonNull Button btnNine,
            @NonNull Button btnOne, @NonNull Button btnSeven, @NonNull Button btnSix,
            @NonNull Button btnThree, @NonNull Button btnTwo, @NonNull Button btnZero,
            @NonNull RelativeLayout container, @NonNull LinearLayout fifthRow,
            @NonNull Button firstNum, @NonNull LinearLayout firstRow, @NonNull Button forthNum,
            @NonNull LinearLayout fourthRow, @NonNull LinearLayout pinWrapper,
            @NonNull Button secondNum, @NonNull LinearLayout secondRow, @NonNull Button thirdNum,
            @NonNull TextView tvAppName, @NonNull TextView tvProvidePassword) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEight = btnEight;
        this.btnFive = btnFive;
        this.btnForgotPassword = btnForgotPassword;
        this.btnFour = btnFour;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnSeven = btnSeven;
        this.btnSix = btnSix;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.btnZero = btnZero;
        this.container = container;
        this.fifthRow = fifthRow;
        this.firstNum = firstNum;
        this.firstRow = firstRow;
        this.forthNum = forthNum;
        this.fourthRow = fourthRow;
        this.pinWrapper = pinWrapper;
        this.secondNum = secondNum;
        this.secondRow = secondRow;
        this.thirdNum = thirdNum;
        this.tvAppName = tvAppName;
        this.tvProvidePassword = tvProvidePassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The RelativeLayout returned here is the same object held in container.
        return rootView;
    }

    @NonNull
    public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own RelativeLayout, not parent,
        // which bind then casts.
        View root = inflater.inflate(R.layout.activity_password_check, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of field name, so with several views missing only the
     * earliest is reported: if both btnOne and btnTwo are absent, the error names btnOne.
     */
    @NonNull
    public static ActivityPasswordCheckBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // with its id left in "id" for the error message.
        int id;
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnEight;
            Button btnEight = ViewBindings.findChildViewById(rootView, id);
            if (btnEight == null) {
                break missingId;
            }

            id = R.id.btnFive;
            Button btnFive = ViewBindings.findChildViewById(rootView, id);
            if (btnFive == null) {
                break missingId;
            }

            id = R.id.btnForgotPassword;
            Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnForgotPassword == null) {
                break missingId;
            }

            id = R.id.btnFour;
            Button btnFour = ViewBindings.findChildViewById(rootView, id);
            if (btnFour == null) {
                break missingId;
            }

            id = R.id.btnNine;
            Button btnNine = ViewBindings.findChildViewById(rootView, id);
            if (btnNine == null) {
                break missingId;
            }

            id = R.id.btnOne;
            Button btnOne = ViewBindings.findChildViewById(rootView, id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btnSeven;
            Button btnSeven = ViewBindings.findChildViewById(rootView, id);
            if (btnSeven == null) {
                break missingId;
            }

            id = R.id.btnSix;
            Button btnSix = ViewBindings.findChildViewById(rootView, id);
            if (btnSix == null) {
                break missingId;
            }

            id = R.id.btnThree;
            Button btnThree = ViewBindings.findChildViewById(rootView, id);
            if (btnThree == null) {
                break missingId;
            }

            id = R.id.btnTwo;
            Button btnTwo = ViewBindings.findChildViewById(rootView, id);
            if (btnTwo == null) {
                break missingId;
            }

            id = R.id.btnZero;
            Button btnZero = ViewBindings.findChildViewById(rootView, id);
            if (btnZero == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, because findChildViewById searches only
            // beneath it; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.fifthRow;
            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.firstNum;
            Button firstNum = ViewBindings.findChildViewById(rootView, id);
            if (firstNum == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.forthNum;
            Button forthNum = ViewBindings.findChildViewById(rootView, id);
            if (forthNum == null) {
                break missingId;
            }

            id = R.id.fourthRow;
            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.pinWrapper;
            LinearLayout pinWrapper = ViewBindings.findChildViewById(rootView, id);
            if (pinWrapper == null) {
                break missingId;
            }

            id = R.id.secondNum;
            Button secondNum = ViewBindings.findChildViewById(rootView, id);
            if (secondNum == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.thirdNum;
            Button thirdNum = ViewBindings.findChildViewById(rootView, id);
            if (thirdNum == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvProvidePassword;
            TextView tvProvidePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvProvidePassword == null) {
                break missingId;
            }

            // The cast root goes in twice, as rootView and as container.
            return new ActivityPasswordCheckBinding((RelativeLayout) rootView, btnDelete, btnEight,
                    btnFive, btnForgotPassword, btnFour, btnNine, btnOne, btnSeven, btnSix,
                    btnThree, btnTwo, btnZero, container, fifthRow, firstNum, firstRow, forthNum,
                    fourthRow, pinWrapper, secondNum, secondRow, thirdNum, tvAppName,
                    tvProvidePassword);
        }
        // With btnDelete missing, id is still R.id.btnDelete and the message becomes "Missing
        // required view with ID: " plus a name like de.belsatia.meinbudget:id/btnDelete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
