/*
 * Binds the new-category screen: a save button, a title EditText with its FrameLayout and a
 * GridView of category icons under a ConstraintLayout root. inflate delegates to bind, which looks
 * up the four children in order and builds the binding only when all exist. Otherwise it throws
 * with the first missing name. The grid gets no adapter here, so filling it and handling the save
 * button happen in the caller.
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
public final class FragmentNewCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSaveCategory;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final FrameLayout flTitle;

    /**
     * Only located here; the icons it shows and any click handling are set by whoever holds the
     * binding.
     */
    @NonNull
    public final GridView gvCategoryIcons;

    /**
     * Called only from bind after all four lookups have found a view.
     */
    private FragmentNewCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSaveCategory, @NonNull EditText etTitle,
            @NonNull FrameLayout flTitle, @NonNull GridView gvCategoryIcons) {
        this.rootView = rootView;
        this.btnSaveCategory = btnSaveCategory;
        this.etTitle = etTitle;
        this.flTitle = flTitle;
        this.gvCategoryIcons = gvCategoryIcons;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the ConstraintLayout root even when a
        // parent is passed.
        View root = inflater.inflate(R.layout.fragment_new_category, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // On a break, id still names the lookup that failed.
        missingId: {
            id = R.id.btnSaveCategory;
            Button btnSaveCategory = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveCategory == null) {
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

            id = R.id.gvCategoryIcons;
            GridView gvCategoryIcons = ViewBindings.findChildViewById(rootView, id);
            if (gvCategoryIcons == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout, even though
            // all four children were found.
            return new FragmentNewCategoryBinding((ConstraintLayout) rootView, btnSaveCategory,
                    etTitle, flTitle, gvCategoryIcons);
        }
        // e.g. "de.belsatia.meinbudget:id/btnSaveCategory" when the save button is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Trace: if flTitle and gvCategoryIcons are both missing, flTitle is reported, as the
        // third lookup comes before the fourth.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
