/*
 * Binds the balance_overview_item layout to typed final fields: a LinearLayout root holding a
 * container LinearLayout and two TextViews, one for a month and one for a sum. Both inflate
 * overloads end in bind, which checks the three ids in order and throws on the first one it cannot
 * find.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class BalanceOverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSum;

  /**
   * Private, and reached only from bind after all three views were found non-null.
   */
  private BalanceOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvMonth, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvMonth = tvMonth;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the item's own root is returned. parent, if given, only
    // shapes the root's layout params, and with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.balance_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use underscores (ll_container, tv_month, tv_sum) while the fields use camel case.
      // id is set before each lookup, so a break leaves it naming the view not found.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of any other type throws ClassCastException even
      // when all three children exist.
      return new BalanceOverviewItemBinding((LinearLayout) rootView, llContainer, tvMonth, tvSum);
    }
    // Resolves the failing id to its resource name, package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
