/*
 * Holds typed references to the controls of the savings-goal filter dialog: four radio buttons,
 * one radio group and two spinners under a LinearLayout root. Callers either call inflate, which
 * always ends in bind, or pass an already inflated view straight to bind. bind looks up each child
 * by id in a fixed order and builds the object only when every lookup finds a view; otherwise it
 * throws a NullPointerException naming the first id it could not find. All fields are final and
 * set once in the private constructor, so the binding keeps the views that existed at bind time.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

@SuppressWarnings("ConstantConditions")
public final class FilterSavinggoalsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton allGoals;

    @NonNull
    public final RadioButton allMonths;

    @NonNull
    public final RadioButton endMonth;

    @NonNull
    public final RadioButton openGoals;

    /**
     * bind finds radioGroup and each radio button separately by id and keeps no link between them,
     * so the layout alone decides which buttons the group contains.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final Spinner spEndmonths;

    @NonNull
    public final Spinner spStartmonths;

    @NonNull
    public final RadioButton startMonth;

    private FilterSavinggoalsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton allGoals, @NonNull RadioButton allMonths,
            @NonNull RadioButton endMonth, @NonNull RadioButton openGoals,
            @NonNull RadioGroup radioGroup, @NonNull Spinner spEndmonths,
            @NonNull Spinner spStartmonths, @NonNull RadioButton startMonth) {
        this.rootView = rootView;
        this.allGoals = allGoals;
        this.allMonths = allMonths;
        this.endMonth = endMonth;
        this.openGoals = openGoals;
        this.radioGroup = radioGroup;
        this.spEndmonths = spEndmonths;
        this.spStartmonths = spStartmonths;
        this.startMonth = startMonth;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSavinggoalsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // unattached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterSavinggoalsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attachToRoot to false lets the inflater build layout
        // params from the parent without adding the view. Attaching by hand below means bind
        // always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.filter_savinggoals_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with null, this call fails
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSavinggoalsDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view's id.
        // The block ends in a return, so the code after it is reached only through a break.
        missingId: {
            id = R.id.all_goals;
            RadioButton allGoals = ViewBindings.findChildViewById(rootView, id);
            if (allGoals == null) {
                break missingId;
            }

            id = R.id.all_months;
            RadioButton allMonths = ViewBindings.findChildViewById(rootView, id);
            if (allMonths == null) {
                break missingId;
            }

            id = R.id.end_month;
            RadioButton endMonth = ViewBindings.findChildViewById(rootView, id);
            if (endMonth == null) {
                break missingId;
            }

            id = R.id.open_goals;
            RadioButton openGoals = ViewBindings.findChildViewById(rootView, id);
            if (openGoals == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.sp_endmonths;
            Spinner spEndmonths = ViewBindings.findChildViewById(rootView, id);
            if (spEndmonths == null) {
                break missingId;
            }

            id = R.id.sp_startmonths;
            Spinner spStartmonths = ViewBindings.findChildViewById(rootView, id);
            if (spStartmonths == null) {
                break missingId;
            }

            id = R.id.start_month;
            RadioButton startMonth = ViewBindings.findChildViewById(rootView, id);
            if (startMonth == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, after every child was found.
            return new FilterSavinggoalsDialogBinding((LinearLayout) rootView, allGoals, allMonths,
                    endMonth, openGoals, radioGroup, spEndmonths, spStartmonths, startMonth);
        }
        // This gives the full "package:type/entry" name, e.g.
        // "de.belsatia.meinbudget:id/all_goals" for the first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in field order, so if both end_month and sp_startmonths are absent, the
        // message names only end_month.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
