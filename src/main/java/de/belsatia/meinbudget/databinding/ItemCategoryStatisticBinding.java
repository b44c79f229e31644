/*
 * Binds the item_category_statistic layout: a ConstraintLayout root holding an AppCompatImageView
 * (ivLogo) and three TextViews (tvPercentCategory, tvSumCategory, tvTitle). The inflate overloads
 * build the view tree and then defer to bind. bind resolves every child by id and constructs the
 * binding through the private constructor. Callers read the public final fields after one
 * successful bind. A layout that lacks any required id makes bind throw instead of returning.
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

public final class ItemCategoryStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvPercentCategory;

  @NonNull
  public final TextView tvSumCategory;

  @NonNull
  public final TextView tvTitle;

  private ItemCategoryStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvPercentCategory,
      @NonNull TextView tvSumCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvPercentCategory = tvPercentCategory;
    this.tvSumCategory = tvSumCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards puts the root under the parent only when
    // asked. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_category_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryStatisticBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
     int id;
    // The lookup order is ivLogo, tvPercentCategory, tvSumCategory, tvTitle. For example, if both
    // tvSumCategory and tvTitle are absent, the message names only tvSumCategory.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvPercentCategory;
      TextView tvPercentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentCategory == null) {
        break missingId;
      }

      id = R.id.tvSumCategory;
      TextView tvSumCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so a layout with another root type fails
      // with ClassCastException.
      return new ItemCategoryStatisticBinding((ConstraintLayout) rootView, ivLogo,
          tvPercentCategory, tvSumCategory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
