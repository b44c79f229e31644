/*
 * Wraps the background layout, whose root RelativeLayout is the only view it exposes; with no
 * children to find, bind just checks for null and casts.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belsatia.meinbudget.R;

public final class BackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private BackgroundBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the RelativeLayout root comes back, not parent.
        View root = inflater.inflate(R.layout.background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundBinding bind(@NonNull View rootView) {
        // Having no child lookups, bind relies on this explicit null test as its only check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new BackgroundBinding((RelativeLayout) rootView);
    }
}
