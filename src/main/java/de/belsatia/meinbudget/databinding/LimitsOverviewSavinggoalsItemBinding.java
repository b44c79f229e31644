/*
 * Wraps one inflated list-item layout and exposes its child views as typed, non-null fields. The
 * layout is inflated through inflate, or an existing view is passed to bind directly. bind looks
 * up each required child by resource id, in a fixed order, and stops at the first absent one with
 * a NullPointerException that names it. It builds the object only when every lookup succeeds, so
 * no field of a returned binding is ever null. The root view is stored twice: privately for
 * getRoot and publicly as row.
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

public final class LimitsOverviewSavinggoalsItemBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind always passes the same object it stores in row, so the two
   * references never differ.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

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
   * bind assigns the found view straight into this custom type. If the view with this id is of
   * another class, bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SavingGoalProgressbar progressBar;

  /**
   * Not found by an id lookup: bind casts rootView itself into this field.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageView seperator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvSavingDetail;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling.
   */
  private LimitsOverviewSavinggoalsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout limitsDescription,
      @NonNull LinearLayout limitsDescriptionContainer, @NonNull LinearLayout linearLayout,
      @NonNull SavingGoalProgressbar progressBar, @NonNull LinearLayout row,
      @NonNull ImageView seperator, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthly, @NonNull TextView tvSavingDetail,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.limitsDescription = limitsDescription;
    this.limitsDescriptionContainer = limitsDescriptionContainer;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.row = row;
    this.seperator = seperator;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvMonth = tvMonth;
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
  public static LimitsOverviewSavinggoalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to turn the layout root's layout_ attributes
    // into LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitsOverviewSavinggoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view, which bind
    // expects. Passing parent still lets the inflater build matching LayoutParams, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.limits_overview_savinggoals_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitsOverviewSavinggoalsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the lookup, so a break out of this labeled block
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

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

      // Taken from the root itself, not searched for. If rootView is not a LinearLayout, the
      // ClassCastException is thrown here, before the ids below are checked.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.seperator;
      ImageView seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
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

      // This second cast of rootView repeats the one made for row, so by this point it cannot
      // fail.
      return new LimitsOverviewSavinggoalsItemBinding((LinearLayout) rootView, headerContainer,
          ivDelete, ivIcon, limitsDescription, limitsDescriptionContainer, linearLayout,
          progressBar, row, seperator, tvDate, tvDescription, tvMonth, tvMonthly, tvSavingDetail,
          tvTotal);
    }
    // Reached only through a break. Example: if tvDate is absent, id holds R.id.tvDate and the
    // message ends with "de.belsatia.meinbudget:id/tvDate". Views later in the order are
    // never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
