/*
 * Binds the item_category_gridview layout, a ConstraintLayout root holding an AppCompatImageView
 * and a TextView found by ID. Both inflate methods end in bind. bind checks ivLogoCategory first,
 * then tvTitleCategory, and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemCategoryGridviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogoCategory;

  @NonNull
  public final TextView tvTitleCategory;

  private ItemCategoryGridviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogoCategory, @NonNull TextView tvTitleCategory) {
    this.rootView = rootView;
    this.ivLogoCategory = ivLogoCategory;
    this.tvTitleCategory = tvTitleCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the ConstraintLayout comes back as root. With
    // attachToParent true, the method adds it to parent itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_category_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the tree again and creates a new object, so binding the same view twice
   * gives two objects holding the same views.
   */
  @NonNull
  public static ItemCategoryGridviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivLogoCategory;
      AppCompatImageView ivLogoCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoCategory == null) {
        break missingId;
      }

      id = R.id.tvTitleCategory;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      // Both views have been found at this point, so the new object never holds a null field. The
      // root cast throws a ClassCastException if the top view is not a ConstraintLayout.
      return new ItemCategoryGridviewBinding((ConstraintLayout) rootView, ivLogoCategory,
          tvTitleCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, so the message always names one of the two IDs checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
