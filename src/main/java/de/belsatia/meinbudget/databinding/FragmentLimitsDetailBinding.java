/*
 * Binds the limit detail screen: a ConstraintLayout root with an edit button, delete and logo
 * images, two guidelines, four text views, a RecyclerView of balances and three plain views.
 * inflate creates the hierarchy and passes its root to bind. bind looks up thirteen children by id
 * in field order and takes the root itself as clRoot. Only a complete set produces a binding; the
 * first absent id ends the search and is named in a NullPointerException. No adapters, text or
 * listeners are set here, so all content comes from the caller.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

/**
 * Holds the thirteen child views of the limit detail screen, plus the root (also clRoot). Every
 * field is non-null, because the private constructor is reached only when bind found all
 * thirteen children.
 */
@SuppressWarnings("ConstantConditions")
public final class FragmentLimitsDetailBinding implements ViewBinding {
    /**
     * Same object as clRoot; getRoot() and clRoot are two routes to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEditLimit;

    /**
     * Not looked up: bind casts the root into it, so it never appears in the missing-view error.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * The guidelines are required like any other child. A layout without guidelineHorizontal or
     * guidelineVertical fails bind, even though a Guideline is only a positioning helper.
     */
    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final RecyclerView rvBalances;

    @NonNull
    public final TextView tvCurrentLimit;

    @NonNull
    public final TextView tvMonthYear;

    @NonNull
    public final TextView tvSumLimit;

    @NonNull
    public final TextView tvTitleCategory;

    /**
     * These three are typed as plain View, so bind checks only that a view with each id exists,
     * not its subclass. Callers that need more than View methods must cast them.
     */
    @NonNull
    public final View viewClipDrawable;

    @NonNull
    public final View viewProgressInner;

    @NonNull
    public final View viewProgressOuter;

    /**
     * Takes fifteen views in the order bind passes them; the first argument and clRoot, the third,
     * are the same object.
     */
    private FragmentLimitsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEditLimit, @NonNull ConstraintLayout clRoot,
            @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
            @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivLogo,
            @NonNull RecyclerView rvBalances, @NonNull TextView tvCurrentLimit,
            @NonNull TextView tvMonthYear, @NonNull TextView tvSumLimit,
            @NonNull TextView tvTitleCategory, @NonNull View viewClipDrawable,
            @NonNull View viewProgressInner, @NonNull View viewProgressOuter) {
        this.rootView = rootView;
        this.btnEditLimit = btnEditLimit;
        this.clRoot = clRoot;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineVertical = guidelineVertical;
        this.ivDelete = ivDelete;
        this.ivLogo = ivLogo;
        this.rvBalances = rvBalances;
        this.tvCurrentLimit = tvCurrentLimit;
        this.tvMonthYear = tvMonthYear;
        this.tvSumLimit = tvSumLimit;
        this.tvTitleCategory = tvTitleCategory;
        this.viewClipDrawable = viewClipDrawable;
        this.viewProgressInner = viewProgressInner;
        this.viewProgressOuter = viewProgressOuter;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLimitsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLimitsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root, which bind casts to
        // ConstraintLayout; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_limits_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLimitsDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // On any break, id names the lookup that failed, for the error below.
        missingId: {
            id = R.id.btnEditLimit;
            Button btnEditLimit = ViewBindings.findChildViewById(rootView, id);
            if (btnEditLimit == null) {
                break missingId;
            }

            // The cast comes after the btnEditLimit lookup. A missing btnEditLimit is therefore
            // reported as a missing view whatever the root type. If btnEditLimit is found but the
            // root is not a ConstraintLayout, a ClassCastException is thrown here, before the
            // other twelve lookups.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.guidelineHorizontal;
            Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal == null) {
                break missingId;
            }

            id = R.id.guidelineVertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.rvBalances;
            RecyclerView rvBalances = ViewBindings.findChildViewById(rootView, id);
            if (rvBalances == null) {
                break missingId;
            }

            id = R.id.tvCurrentLimit;
            TextView tvCurrentLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLimit == null) {
                break missingId;
            }

            id = R.id.tvMonthYear;
            TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthYear == null) {
                break missingId;
            }

            id = R.id.tvSumLimit;
            TextView tvSumLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvSumLimit == null) {
                break missingId;
            }

            id = R.id.tvTitleCategory;
            TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCategory == null) {
                break missingId;
            }

            id = R.id.viewClipDrawable;
            View viewClipDrawable = ViewBindings.findChildViewById(rootView, id);
            if (viewClipDrawable == null) {
                break missingId;
            }

            id = R.id.viewProgressInner;
            View viewProgressInner = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressInner == null) {
                break missingId;
            }

            id = R.id.viewProgressOuter;
            View viewProgressOuter = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressOuter == null) {
                break missingId;
            }

            // The root cast already passed when clRoot was set, so this cast cannot throw.
            return new FragmentLimitsDetailBinding((ConstraintLayout) rootView, btnEditLimit,
                    clRoot, guidelineHorizontal, guidelineVertical, ivDelete, ivLogo, rvBalances,
                    tvCurrentLimit, tvMonthYear, tvSumLimit, tvTitleCategory, viewClipDrawable,
                    viewProgressInner, viewProgressOuter);
        }
        // e.g. "de.belsatia.meinbudget:id/btnEditLimit" when the edit button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Trace: a layout missing both tvSumLimit and viewProgressInner reports tvSumLimit, the
        // ninth lookup, because it comes before viewProgressInner, the twelfth.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
