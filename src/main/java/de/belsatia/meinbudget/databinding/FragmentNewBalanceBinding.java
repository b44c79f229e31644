/*
 * Binds the new-balance entry screen: three buttons, a title EditText with a FrameLayout, a
 * GridView of categories and an amount EditText under a ConstraintLayout root. inflate creates the
 * views and passes the root to bind. bind looks up the seven children by id in field order and
 * throws with the first missing name. Reading the title and amount, filling the grid and reacting
 * to the buttons all happen in the caller; this class only gives typed access to the views.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

@SuppressWarnings("ConstantConditions")
public final class FragmentNewBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDate;

    @NonNull
    public final Button btnSaveLimit;

    @NonNull
    public final Button btnTemplate;

    /**
     * etTitle and flTitle are found independently by id; the binding does not check that the
     * EditText sits inside the FrameLayout.
     */
    @NonNull
    public final EditText etTitle;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final GridView gvCategories;

    /**
     * tvAmount is an EditText, so it accepts input just like etTitle.
     */
    @NonNull
    public final EditText tvAmount;

    private FragmentNewBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDate,
            @NonNull Button btnSaveLimit, @NonNull Button btnTemplate, @NonNull EditText etTitle,
            @NonNull FrameLayout flTitle, @NonNull GridView gvCategories,
            @NonNull EditText tvAmount) {
        this.rootView = rootView;
        this.btnDate = btnDate;
        this.btnSaveLimit = btnSaveLimit;
        this.btnTemplate = btnTemplate;
        this.etTitle = etTitle;
        this.flTitle = flTitle;
        this.gvCategories = gvCategories;
        this.tvAmount = tvAmount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must place getRoot() into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_new_balance, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call fails before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewBalanceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break leaves id set to the failed lookup's id, for the message below.
        missingId: {
            id = R.id.btnDate;
            Button btnDate = ViewBindings.findChildViewById(rootView, id);
            if (btnDate == null) {
                break missingId;
            }

            id = R.id.btnSaveLimit;
            Button btnSaveLimit = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveLimit == null) {
                break missingId;
            }

            id = R.id.btnTemplate;
            Button btnTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnTemplate == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.flTitle;
            FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.gvCategories;
            GridView gvCategories = ViewBindings.findChildViewById(rootView, id);
            if (gvCategories == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // A layout root that is not a ConstraintLayout throws ClassCastException here, after
            // every child was found.
            return new FragmentNewBalanceBinding((ConstraintLayout) rootView, btnDate, btnSaveLimit,
                    btnTemplate, etTitle, flTitle, gvCategories, tvAmount);
        }
        // e.g. "de.belsatia.meinbudget:id/btnDate" if the date button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if btnTemplate and gvCategories are both missing, btnTemplate is named, because
        // as the third lookup it breaks before the sixth.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
