/*
 * Binds the item_inner_balance_list layout: a ConstraintLayout root with an AppCompatImageView
 * (ivIcon) and three TextViews (tvAmount, tvDate, tvName). inflate creates the view tree and calls
 * bind. bind looks up each child by id and, only when all four are present, returns a binding
 * whose public final fields point at them.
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

public final class ItemInnerBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemInnerBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView attaches it afterwards when attachToParent is
    // true. That path requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_inner_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerBalanceListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
     int id;
    // Checked as ivIcon, tvAmount, tvDate, tvName. Without tvDate the message reads "Missing
    // required view with ID: de.belsatia.meinbudget:id/tvDate".
    missingId: {
      id = R.id.ivIcon;
      // Each lookup overwrites id before it runs, so on failure id always matches the view that
      // was not found.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The unchecked cast means the layout root must be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new ItemInnerBalanceListBinding((ConstraintLayout) rootView, ivIcon, tvAmount, tvDate,
          tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
