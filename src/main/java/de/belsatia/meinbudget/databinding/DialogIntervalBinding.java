/*
 * Wraps the interval dialog: a ConstraintLayout root holding a NumberPicker and two TextViews.
 * inflate produces the dialog_interval view and hands it to bind. bind looks the three children up
 * in a fixed order, picker first, and builds the binding only when every lookup succeeds. A failed
 * lookup leaves the block early and becomes a NullPointerException naming that view.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class DialogIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker pickerIntervall;

  @NonNull
  public final TextView tvEvery;

  @NonNull
  public final TextView tvMonths;

  private DialogIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker pickerIntervall, @NonNull TextView tvEvery, @NonNull TextView tvMonths) {
    this.rootView = rootView;
    this.pickerIntervall = pickerIntervall;
    this.tvEvery = tvEvery;
    this.tvMonths = tvMonths;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker_intervall;
      NumberPicker pickerIntervall = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervall == null) {
        break missingId;
      }

      id = R.id.tv_every;
      TextView tvEvery = ViewBindings.findChildViewById(rootView, id);
      if (tvEvery == null) {
        break missingId;
      }

      id = R.id.tv_months;
      TextView tvMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvMonths == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new DialogIntervalBinding((ConstraintLayout) rootView, pickerIntervall, tvEvery,
          tvMonths);
    }
    // Yields the full resource name. For a missing picker this is
    // "de.belsatia.meinbudget:id/picker_intervall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
