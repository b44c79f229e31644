/*
 * Gives typed access to the overview screen's layout, whose top view is a ScrollView. The layout
 * contains 31 named children: two guidelines, image views, separators, label and value text pairs,
 * and several plain views. inflate builds the tree and calls bind. bind looks up the children by
 * id one after another, stops at the first one it cannot find, and throws with that id's resource
 * name. Only when every lookup succeeds does it call the private constructor. The resulting object
 * holds final references that never change, so it stays tied to the single tree it was bound to.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.view.TopCropImageView;

public final class FragmentOverviewBinding implements ViewBinding {
  /**
   * Unlike the other bindings this root is a ScrollView, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the ConstraintLayout Guideline, so callers can reposition them through Guideline
   * methods such as setGuidelinePercent without casting.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineMid;

  /**
   * ivAdd, ivArrow and ivRemove are AppCompatImageView, while ivLogo is a plain ImageView. Each
   * field's type must match or be a superclass of the view class the layout uses for that id.
   */
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * TopCropImageView comes from the app's ui.view package. Its class must be loadable when the
   * layout is inflated, and the view under this id must be of that type.
   */
  @NonNull
  public final TopCropImageView ivJeanspant;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRemove;

  /**
   * Declared as plain View, so only View methods are reachable without a cast. The same holds for
   * the view fields further down.
   */
  @NonNull
  public final View separatorOverview;

  @NonNull
  public final View separatorScheduled;

  /**
   * The text fields come mostly in label and value pairs, such as tvBudget with tvBudgetValue and
   * tvSum with tvSumValue. Each pair is two separate views with separate ids.
   */
  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvBudgetValue;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvExpenseValue;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvScheduledExpenses;

  @NonNull
  public final TextView tvScheduledExpensesValue;

  @NonNull
  public final TextView tvScheduledIncomes;

  @NonNull
  public final TextView tvScheduledIncomesValue;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumValue;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvTransferValue;

  @NonNull
  public final View viewInitials;

  @NonNull
  public final View viewMonth;

  @NonNull
  public final View viewOverviewInner;

  @NonNull
  public final View viewOverviewOuter;

  @NonNull
  public final View viewScheduledInner;

  @NonNull
  public final View viewScheduledOut;

  /**
   * All 31 child parameters are positional and many share the TextView or View type. A reordered
   * argument in bind's return call would compile and silently attach a field to the wrong view, so
   * the call must keep this exact order.
   */
  private FragmentOverviewBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineMid,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivArrow,
      @NonNull TopCropImageView ivJeanspant, @NonNull ImageView ivLogo,
      @NonNull AppCompatImageView ivRemove, @NonNull View separatorOverview,
      @NonNull View separatorScheduled, @NonNull TextView tvAccountName,
      @NonNull TextView tvBudget, @NonNull TextView tvBudgetValue, @NonNull TextView tvExpense,
      @NonNull TextView tvExpenseValue, @NonNull TextView tvIncome,
      @NonNull TextView tvIncomeValue, @NonNull TextView tvMonth,
      @NonNull TextView tvScheduledExpenses, @NonNull TextView tvScheduledExpensesValue,
      @NonNull TextView tvScheduledIncomes, @NonNull TextView tvScheduledIncomesValue,
      @NonNull TextView tvSum, @NonNull TextView tvSumValue, @NonNull TextView tvTransfer,
      @NonNull TextView tvTransferValue, @NonNull View viewInitials, @NonNull View viewMonth,
      @NonNull View viewOverviewInner, @NonNull View viewOverviewOuter,
      @NonNull View viewScheduledInner, @NonNull View viewScheduledOut) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineMid = guidelineMid;
    this.ivAdd = ivAdd;
    this.ivArrow = ivArrow;
    this.ivJeanspant = ivJeanspant;
    this.ivLogo = ivLogo;
    this.ivRemove = ivRemove;
    this.separatorOverview = separatorOverview;
    this.separatorScheduled = separatorScheduled;
    this.tvAccountName = tvAccountName;
    this.tvBudget = tvBudget;
    this.tvBudgetValue = tvBudgetValue;
    this.tvExpense = tvExpense;
    this.tvExpenseValue = tvExpenseValue;
    this.tvIncome = tvIncome;
    this.tvIncomeValue = tvIncomeValue;
    this.tvMonth = tvMonth;
    this.tvScheduledExpenses = tvScheduledExpenses;
    this.tvScheduledExpensesValue = tvScheduledExpensesValue;
    this.tvScheduledIncomes = tvScheduledIncomes;
    this.tvScheduledIncomesValue = tvScheduledIncomesValue;
    this.tvSum = tvSum;
    this.tvSumValue = tvSumValue;
    this.tvTransfer = tvTransfer;
    this.tvTransferValue = tvTransferValue;
    this.viewInitials = viewInitials;
    this.viewMonth = viewMonth;
    this.viewOverviewInner = viewOverviewInner;
    this.viewOverviewOuter = viewOverviewOuter;
    this.viewScheduledInner = viewScheduledInner;
    this.viewScheduledOut = viewScheduledOut;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation so that bind receives the ScrollView root and not the
    // parent. Adding it happens afterwards, only when asked, and only works with a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // 31 lookups run in field order. If viewMonth, the 27th, is absent, the first 26 succeed, the
    // remaining four are never searched, and id holds viewMonth's value when the block is exited.
    missingId: {
      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivJeanspant;
      // Only null takes the missing-id path. A view that exists under this id but is not a
      // TopCropImageView makes the assignment throw ClassCastException instead.
      TopCropImageView ivJeanspant = ViewBindings.findChildViewById(rootView, id);
      if (ivJeanspant == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.separatorOverview;
      View separatorOverview = ViewBindings.findChildViewById(rootView, id);
      if (separatorOverview == null) {
        break missingId;
      }

      id = R.id.separatorScheduled;
      View separatorScheduled = ViewBindings.findChildViewById(rootView, id);
      if (separatorScheduled == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvBudget;
      TextView tvBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvBudget == null) {
        break missingId;
      }

      id = R.id.tvBudgetValue;
      TextView tvBudgetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetValue == null) {
        break missingId;
      }

      id = R.id.tvExpense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tvExpenseValue;
      TextView tvExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseValue == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvIncomeValue;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvScheduledExpenses;
      TextView tvScheduledExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledExpenses == null) {
        break missingId;
      }

      id = R.id.tvScheduledExpensesValue;
      TextView tvScheduledExpensesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledExpensesValue == null) {
        break missingId;
      }

      id = R.id.tvScheduledIncomes;
      TextView tvScheduledIncomes = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledIncomes == null) {
        break missingId;
      }

      id = R.id.tvScheduledIncomesValue;
      TextView tvScheduledIncomesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledIncomesValue == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumValue;
      TextView tvSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSumValue == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvTransferValue;
      TextView tvTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferValue == null) {
        break missingId;
      }

      id = R.id.viewInitials;
      View viewInitials = ViewBindings.findChildViewById(rootView, id);
      if (viewInitials == null) {
        break missingId;
      }

      id = R.id.viewMonth;
      View viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.viewOverviewInner;
      View viewOverviewInner = ViewBindings.findChildViewById(rootView, id);
      if (viewOverviewInner == null) {
        break missingId;
      }

      id = R.id.viewOverviewOuter;
      View viewOverviewOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewOverviewOuter == null) {
        break missingId;
      }

      id = R.id.viewScheduledInner;
      View viewScheduledInner = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduledInner == null) {
        break missingId;
      }

      id = R.id.viewScheduledOut;
      View viewScheduledOut = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduledOut == null) {
        break missingId;
      }

      // Reached only when none of the 31 lookups returned null. The root must also be a ScrollView
      // or this cast throws.
      return new FragmentOverviewBinding((ScrollView) rootView, guidelineHorizontal, guidelineMid,
          ivAdd, ivArrow, ivJeanspant, ivLogo, ivRemove, separatorOverview, separatorScheduled,
          tvAccountName, tvBudget, tvBudgetValue, tvExpense, tvExpenseValue, tvIncome,
          tvIncomeValue, tvMonth, tvScheduledExpenses, tvScheduledExpensesValue,
          tvScheduledIncomes, tvScheduledIncomesValue, tvSum, tvSumValue, tvTransfer,
          tvTransferValue, viewInitials, viewMonth, viewOverviewInner, viewOverviewOuter,
          viewScheduledInner, viewScheduledOut);
    }
    // Because each step set id before searching, this name always matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
