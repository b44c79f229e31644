/*
 * Binds the item_limit layout: a ConstraintLayout root with an AppCompatImageView (ivLogo), three
 * TextViews (tvCurrentLimit, tvSumLimit, tvTitle) and a plain View (viewClipDrawable). The two
 * inflate methods create the layout and forward the root to bind. bind resolves the five children
 * in field order and builds the binding through the private constructor. Any absent child stops
 * the process with an exception that names it, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvCurrentLimit;

  @NonNull
  public final TextView tvSumLimit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewClipDrawable;

  private ItemLimitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLogo,
      @NonNull TextView tvCurrentLimit, @NonNull TextView tvSumLimit, @NonNull TextView tvTitle,
      @NonNull View viewClipDrawable) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCurrentLimit = tvCurrentLimit;
    this.tvSumLimit = tvSumLimit;
    this.tvTitle = tvTitle;
    this.viewClipDrawable = viewClipDrawable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent applies no parent layout params and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does that below when attachToParent
    // is true. A null parent on that path throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
     int id;
    missingId: {
      // Order is ivLogo, tvCurrentLimit, tvSumLimit, tvTitle, viewClipDrawable. If, for example,
      // tvSumLimit and viewClipDrawable are both missing, the exception names only tvSumLimit.
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvCurrentLimit;
      TextView tvCurrentLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLimit == null) {
        break missingId;
      }

      id = R.id.tvSumLimit;
      TextView tvSumLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewClipDrawable;
      // viewClipDrawable is typed as plain View, so the lookup accepts any view class carrying
      // this id.
      View viewClipDrawable = ViewBindings.findChildViewById(rootView, id);
      if (viewClipDrawable == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException.
      return new ItemLimitBinding((ConstraintLayout) rootView, ivLogo, tvCurrentLimit, tvSumLimit,
          tvTitle, viewClipDrawable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
