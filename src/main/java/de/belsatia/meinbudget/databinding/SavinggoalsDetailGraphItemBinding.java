/*
 * Binds the savinggoals_detail_graph_item layout, whose only bound child is a LineChart from the
 * MPAndroidChart library. The inflate overloads create the item and pass its root to bind, which
 * finds the chart by id and either builds the binding or throws with the chart's resource name.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import de.belsatia.meinbudget.R;

public final class SavinggoalsDetailGraphItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartLineSaving;

  private SavinggoalsDetailGraphItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartLineSaving) {
    this.rootView = rootView;
    this.chartLineSaving = chartLineSaving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavinggoalsDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavinggoalsDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since adding to the parent is done by
    // hand with addView.
    View root = inflater.inflate(R.layout.savinggoals_detail_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavinggoalsDetailGraphItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.chartLineSaving;
      // A view with this id that is not a LineChart throws a ClassCastException at this assignment
      // rather than being reported as missing.
      LineChart chartLineSaving = ViewBindings.findChildViewById(rootView, id);
      if (chartLineSaving == null) {
        break missingId;
      }

      // The item's root must be a ConstraintLayout or the cast throws a ClassCastException.
      return new SavinggoalsDetailGraphItemBinding((ConstraintLayout) rootView, chartLineSaving);
    }
    // Only one lookup exists, so when this runs the message always ends in ":id/chartLineSaving".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
