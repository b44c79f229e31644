/*
 * Binds the item_future_balance_list layout: a FrameLayout root containing a ConstraintLayout, a
 * LinearLayout, two TextViews and a plain View, each found by id. The inflate methods inflate and
 * then call bind, which builds the binding only when every looked-up child exists. flBalances is
 * not looked up: bind assigns it the root itself, so flBalances and getRoot() return the same
 * FrameLayout object.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemFutureBalanceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clInner;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout flBalances;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvSumMonth;

  @NonNull
  public final TextView tvSumValue;

  @NonNull
  public final View viewSumSeparator;

  private ItemFutureBalanceListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clInner, @NonNull FrameLayout flBalances,
      @NonNull LinearLayout llItemContainer, @NonNull TextView tvSumMonth,
      @NonNull TextView tvSumValue, @NonNull View viewSumSeparator) {
    this.rootView = rootView;
    this.clInner = clInner;
    this.flBalances = flBalances;
    this.llItemContainer = llItemContainer;
    this.tvSumMonth = tvSumMonth;
    this.tvSumValue = tvSumValue;
    this.viewSumSeparator = viewSumSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, and addView below attaches when requested.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_future_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureBalanceListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The lookups run in the order clInner, llItemContainer, tvSumMonth, tvSumValue,
    // viewSumSeparator. The first one found missing is the only one reported.
    missingId: {
      id = R.id.clInner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      // No id lookup happens for flBalances, so it can never be the missing view. The cast runs
      // only after clInner is found, so a root with clInner that is not a FrameLayout throws
      // ClassCastException before the remaining children are checked.
      FrameLayout flBalances = (FrameLayout) rootView;

      id = R.id.llItemContainer;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.tvSumMonth;
      TextView tvSumMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSumMonth == null) {
        break missingId;
      }

      id = R.id.tvSumValue;
      TextView tvSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSumValue == null) {
        break missingId;
      }

      id = R.id.viewSumSeparator;
      // Typed as a plain View, so any widget class with this id satisfies the lookup.
      View viewSumSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSumSeparator == null) {
        break missingId;
      }

      // rootView and flBalances are the same object, passed twice.
      return new ItemFutureBalanceListBinding((FrameLayout) rootView, clInner, flBalances,
          llItemContainer, tvSumMonth, tvSumValue, viewSumSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
