/*
 * Wraps the balance_overview_item_loading_indicator layout, whose root is itself a ProgressBar
 * with no bound children. bind therefore has no ids to look up and only checks and casts the root.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belsatia.meinbudget.R;

public final class BalanceOverviewItemLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private BalanceOverviewItemLoadingIndicatorBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOverviewItemLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceOverviewItemLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_overview_item_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceOverviewItemLoadingIndicatorBinding bind(@NonNull View rootView) {
    // Explicit null check, because there are no child lookups that could fail first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here.
    return new BalanceOverviewItemLoadingIndicatorBinding((ProgressBar) rootView);
  }
}
