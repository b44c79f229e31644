/*
 * Binds the balance_overview_list layout to final fields: a ConstraintLayout root holding a
 * ListView, a RecyclerView and a no-data TextView. The inflate overloads create the views and pass
 * the root to bind. bind looks up listView, rvBalancesList and tvNoData in that order and throws
 * for the first one not found, so callers get either all three views or an exception.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class BalanceOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView rvBalancesList;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private; only bind calls it, after its null checks.
   */
  private BalanceOverviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listView, @NonNull RecyclerView rvBalancesList, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.listView = listView;
    this.rvBalancesList = rvBalancesList;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the returned view is the ConstraintLayout root. A true
    // attachToParent adds it afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceOverviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when listView was found. A missing listView ends the block before this
      // lookup, so the message names at most one id.
      id = R.id.rvBalancesList;
      RecyclerView rvBalancesList = ViewBindings.findChildViewById(rootView, id);
      if (rvBalancesList == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // rootView must be an androidx ConstraintLayout, not another layout class, or this cast
      // throws ClassCastException.
      return new BalanceOverviewListBinding((ConstraintLayout) rootView, listView, rvBalancesList,
          tvNoData);
    }
    // Turns the failing id into its resource name, package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
