/*
 * Binds the layout_reportwrapper view tree so callers can reach its two inner containers by field.
 * inflate creates the tree and passes its root to bind. bind finds expenses and then income by id,
 * and throws naming the first one absent. A returned binding therefore always has both containers.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

/**
 * Holds layout_reportwrapper's root and its expenses and income containers, all LinearLayouts.
 */
public final class LayoutReportwrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expenses;

  @NonNull
  public final LinearLayout income;

  private LayoutReportwrapperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expenses, @NonNull LinearLayout income) {
    this.rootView = rootView;
    this.expenses = expenses;
    this.income = income;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportwrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportwrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than parent. Attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reportwrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportwrapperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break means a lookup failed, and id still holds that view's id. If
    // expenses is missing, for example, income is never looked up and the message names expenses.
    missingId: {
      id = R.id.expenses;
      LinearLayout expenses = ViewBindings.findChildViewById(rootView, id);
      if (expenses == null) {
        break missingId;
      }

      id = R.id.income;
      LinearLayout income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      // Both containers were found. The root must be a LinearLayout for this cast to succeed.
      return new LayoutReportwrapperBinding((LinearLayout) rootView, expenses, income);
    }
    // The resource name of the failing id ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
