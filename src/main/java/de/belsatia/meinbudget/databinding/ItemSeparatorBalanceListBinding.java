/*
 * Wraps the item_separator_balance_list layout, whose only bound view is its root, exposed through
 * getRoot as a ConstraintLayout. Both inflate overloads create the root and pass it to bind, which
 * checks it for null and casts it, with no child lookups.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.belsatia.meinbudget.R;

public final class ItemSeparatorBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSeparatorBalanceListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeparatorBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeparatorBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_separator_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeparatorBalanceListBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime. A null root throws NullPointerException with the
    // message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child views required, any root that is a ConstraintLayout binds. Other root types
    // throw ClassCastException.
    return new ItemSeparatorBalanceListBinding((ConstraintLayout) rootView);
  }
}
