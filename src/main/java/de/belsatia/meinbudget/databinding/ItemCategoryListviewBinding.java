/*
 * Holds typed references to the child views of the item_category_listview layout: two
 * AppCompatImageViews (btnRemove, ivLogo), a SwitchCompat and a TextView under a ConstraintLayout
 * root. Both inflate methods create the layout and pass its root to bind. bind looks up each child
 * by id and builds the binding, so a view that is already inflated can go straight to bind. A
 * binding is either complete or not built at all, because any missing child ends in an exception.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemCategoryListviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final SwitchCompat swActive;

  @NonNull
  public final TextView tvTitle;

  private ItemCategoryListviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRemove, @NonNull AppCompatImageView ivLogo,
      @NonNull SwitchCompat swActive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivLogo = ivLogo;
    this.swActive = swActive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // When attachToParent is true, the addView below attaches the root, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_category_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
     int id;
    // Children are checked in field order. The first one not found leaves the block with id still
    // set to it, so only that one is named, even if later ones are missing too.
    missingId: {
      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.swActive;
      SwitchCompat swActive = ViewBindings.findChildViewById(rootView, id);
      if (swActive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemCategoryListviewBinding((ConstraintLayout) rootView, btnRemove, ivLogo,
          swActive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
