/*
 * Binds the item_open_future_balances layout: a ConstraintLayout root with a TextView
 * (balancesOfFutureMonthLabel), an AppCompatImageView (ivExpand) and a plain View (viewSeparator).
 * The inflate methods create the layout and hand the root to bind. bind looks up the three
 * children by id and throws, naming the first missing one, rather than returning a partial
 * binding.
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

public final class ItemOpenFutureBalancesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balancesOfFutureMonthLabel;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final View viewSeparator;

  private ItemOpenFutureBalancesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balancesOfFutureMonthLabel, @NonNull AppCompatImageView ivExpand,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.balancesOfFutureMonthLabel = balancesOfFutureMonthLabel;
    this.ivExpand = ivExpand;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenFutureBalancesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so no parent layout params are used and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenFutureBalancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; addView does so only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_future_balances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenFutureBalancesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
     int id;
    missingId: {
      // Checks run as balancesOfFutureMonthLabel, ivExpand, viewSeparator. If only viewSeparator
      // is missing, the message names viewSeparator.
      id = R.id.balancesOfFutureMonthLabel;
      TextView balancesOfFutureMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (balancesOfFutureMonthLabel == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Declared as plain View, so any widget class with this id passes the lookup.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemOpenFutureBalancesBinding((ConstraintLayout) rootView,
          balancesOfFutureMonthLabel, ivExpand, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
