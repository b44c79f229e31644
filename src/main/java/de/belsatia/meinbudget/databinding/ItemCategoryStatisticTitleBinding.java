/*
 * Binds the item_category_statistic_title layout: a ConstraintLayout root with a single required
 * TextView, tvBalanceType. Both inflate methods hand the freshly inflated root to bind, which
 * looks that view up and either builds the binding or throws.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemCategoryStatisticTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalanceType;

  private ItemCategoryStatisticTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalanceType) {
    this.rootView = rootView;
    this.tvBalanceType = tvBalanceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryStatisticTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryStatisticTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView does it when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category_statistic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryStatisticTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tvBalanceType;
      // This is the only required child, so the lookup has one failure case, and its message names
      // tvBalanceType.
      TextView tvBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceType == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ItemCategoryStatisticTitleBinding((ConstraintLayout) rootView, tvBalanceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
