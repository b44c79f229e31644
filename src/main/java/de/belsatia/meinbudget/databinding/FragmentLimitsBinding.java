/*
 * Binds the limits list screen: a ConstraintLayout root with back and forward arrow images, a
 * month-and-year label, a RecyclerView of limits and an empty-state text. The root is also exposed
 * as clRoot, so getRoot() and clRoot return the same object. inflate hands its root to bind, which
 * casts the root first and then looks up five children by id, throwing with the first missing
 * name. The binding sets no adapter, layout manager or listener on any view.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

@SuppressWarnings("ConstantConditions")
public final class FragmentLimitsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView. bind gets it by casting the root instead of by a child lookup, so
     * it can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final AppCompatImageView ivArrowBack;

    @NonNull
    public final AppCompatImageView ivArrowForward;

    @NonNull
    public final RecyclerView rvLimits;

    @NonNull
    public final TextView tvLimitsEmpty;

    @NonNull
    public final TextView tvMonthYear;

    /**
     * Called only from bind, after every child lookup has returned a non-null view.
     */
    private FragmentLimitsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivArrowBack,
            @NonNull AppCompatImageView ivArrowForward, @NonNull RecyclerView rvLimits,
            @NonNull TextView tvLimitsEmpty, @NonNull TextView tvMonthYear) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivArrowBack = ivArrowBack;
        this.ivArrowForward = ivArrowForward;
        this.rvLimits = rvLimits;
        this.tvLimitsEmpty = tvLimitsEmpty;
        this.tvMonthYear = tvMonthYear;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent; bind
        // depends on that root being the ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_limits, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLimitsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id;
        // id always holds the id of the lookup being tried, so a break carries it to the error
        // message.
        missingId: {
            id = R.id.ivArrowBack;
            AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowBack == null) {
                break missingId;
            }

            id = R.id.ivArrowForward;
            AppCompatImageView ivArrowForward = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowForward == null) {
                break missingId;
            }

            id = R.id.rvLimits;
            RecyclerView rvLimits = ViewBindings.findChildViewById(rootView, id);
            if (rvLimits == null) {
                break missingId;
            }

            id = R.id.tvLimitsEmpty;
            TextView tvLimitsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitsEmpty == null) {
                break missingId;
            }

            id = R.id.tvMonthYear;
            TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthYear == null) {
                break missingId;
            }

            // This repeats the cast done before the lookups, which already succeeded, so it cannot
            // throw here.
            return new FragmentLimitsBinding((ConstraintLayout) rootView, clRoot, ivArrowBack,
                    ivArrowForward, rvLimits, tvLimitsEmpty, tvMonthYear);
        }
        // e.g. "de.belsatia.meinbudget:id/ivArrowBack" if the back arrow is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if rvLimits and tvLimitsEmpty are both absent, rvLimits is named, because it is
        // looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
