/*
 * Finds the views of the item_balance_list layout by ID below its ConstraintLayout root and keeps
 * them in final fields. Callers either go through inflate, which inflates without attaching and
 * then calls bind, or call bind on an existing tree. bind tries seven IDs in field order. The
 * first missing one ends the search and produces a NullPointerException with that ID's resource
 * name; otherwise bind returns an object whose fields all refer to views under getRoot.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSumMonth;

  @NonNull
  public final TextView tvSumValue;

  /**
   * Typed as plain View, so the lookup accepts any widget under this ID, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View viewBackgroundInner;

  @NonNull
  public final View viewOverviewOuter;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private ItemBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemContainer, @NonNull TextView tvMonth,
      @NonNull TextView tvSumMonth, @NonNull TextView tvSumValue,
      @NonNull View viewBackgroundInner, @NonNull View viewOverviewOuter,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.llItemContainer = llItemContainer;
    this.tvMonth = tvMonth;
    this.tvSumMonth = tvSumMonth;
    this.tvSumValue = tvSumValue;
    this.viewBackgroundInner = viewBackgroundInner;
    this.viewOverviewOuter = viewOverviewOuter;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent while
    // returning the ConstraintLayout itself. The returned binding does not depend on whether
    // addView then ran.
    View root = inflater.inflate(R.layout.item_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. A view with the same IDs under
   * another root type passes the lookups and then fails at the cast in the return.
   */
  @NonNull
  public static ItemBalanceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llItemContainer;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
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

      id = R.id.viewBackgroundInner;
      View viewBackgroundInner = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundInner == null) {
        break missingId;
      }

      id = R.id.viewOverviewOuter;
      View viewOverviewOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewOverviewOuter == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing ID is reported before a wrong root type.
      return new ItemBalanceListBinding((ConstraintLayout) rootView, llItemContainer, tvMonth,
          tvSumMonth, tvSumValue, viewBackgroundInner, viewOverviewOuter, viewSeparator);
    }
    // id still holds the value set just before the lookup that broke out of the block. For
    // example, it is R.id.tvSumMonth if tvMonth was found and tvSumMonth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
