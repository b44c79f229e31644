/*
 * Finds the views of the graph_test layout by ID and keeps them in final fields, with a
 * LinearLayout as root. The inflate methods inflate the layout and pass the tree to bind. bind
 * looks up each required ID in turn and either returns the bound object or throws a
 * NullPointerException naming the first ID it did not find. The row field is the exception: it is
 * not searched for but is the root view itself.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.view.SavingGoalProgressbar;

public final class GraphTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout limitsDescription;

  @NonNull
  public final LinearLayout limitsDescriptionContainer;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as the app's SavingGoalProgressbar, so a layout that places a different view under this
   * ID makes bind fail with a ClassCastException at the assignment.
   */
  @NonNull
  public final SavingGoalProgressbar progressBar;

  /**
   * Same object as the root returned by getRoot, kept as a separate field so code can reach the
   * root under this name.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvSavingDetail;

  @NonNull
  public final TextView tvTotal;

  private GraphTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout limitsDescription,
      @NonNull LinearLayout limitsDescriptionContainer, @NonNull LinearLayout linearLayout,
      @NonNull SavingGoalProgressbar progressBar, @NonNull LinearLayout row,
      @NonNull TextView tvDescription, @NonNull TextView tvMonthly, @NonNull TextView tvSavingDetail,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.limitsDescription = limitsDescription;
    this.limitsDescriptionContainer = limitsDescriptionContainer;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.row = row;
    this.tvDescription = tvDescription;
    this.tvMonthly = tvMonthly;
    this.tvSavingDetail = tvSavingDetail;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view, which the LinearLayout casts in bind need, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.graph_test, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all ten looked-up IDs among its descendants. The root
   * itself is not searched for any of them.
   */
  @NonNull
  public static GraphTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.limitsDescription;
      RelativeLayout limitsDescription = ViewBindings.findChildViewById(rootView, id);
      if (limitsDescription == null) {
        break missingId;
      }

      id = R.id.limitsDescriptionContainer;
      LinearLayout limitsDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitsDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SavingGoalProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by a direct cast
      // instead of a lookup. This cast, and the one in the return, throws a ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvSavingDetail;
      TextView tvSavingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingDetail == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as row.
      return new GraphTestBinding((LinearLayout) rootView, ivDelete, ivIcon, limitsDescription,
          limitsDescriptionContainer, linearLayout, progressBar, row, tvDescription, tvMonthly,
          tvSavingDetail, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here, and id then holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
