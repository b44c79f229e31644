/*
 * Looks up the views of the fragment_statistics_year_balance layout by ID and keeps them in final
 * fields, so callers reach each view without their own findViewById calls. A caller either
 * inflates the layout through one of the inflate methods, which both end in bind, or calls bind on
 * a view tree it already has. bind checks the required IDs one at a time. It either builds the
 * object from all of them or throws, naming the first ID it could not find. Once built, the object
 * holds no other state, and every field refers to a view inside the tree returned by getRoot.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import de.belsatia.meinbudget.R;

/**
 * An instance exists only after every lookup in bind has succeeded, which is why all view fields
 * can be marked NonNull. The constructor is private, so bind is the only way to create one.
 */
public final class FragmentStatisticsYearBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ScrollView, so a layout whose top
   * element is another type fails there with a ClassCastException rather than at a later field
   * access.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references, so one
   * call on this field switches a whole set of views at once.
   */
  @NonNull
  public final Group groupChartText;

  @NonNull
  public final Group groupPieChart;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  @NonNull
  public final AppCompatImageView ivArrowForward;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout loadingIndicatorContainer;

  /**
   * Chart view from the MPAndroidChart library. bind only finds it and sets no data or styling on
   * it.
   */
  @NonNull
  public final PieChart pieChartStatistics;

  @NonNull
  public final RecyclerView rvCategoriesExpense;

  @NonNull
  public final RecyclerView rvCategoriesIncome;

  @NonNull
  public final View separator;

  /**
   * Scrollable container found below the ScrollView root, so this screen holds one scroll
   * container inside another.
   */
  @NonNull
  public final NestedScrollView svCategoriesStatistic;

  @NonNull
  public final TextView tvBalanceTypeExpense;

  @NonNull
  public final TextView tvBalanceTypeIncome;

  @NonNull
  public final TextView tvExpenseSum;

  @NonNull
  public final TextView tvIncomeSum;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvSaldoValue;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewMonth;

  /**
   * Stores the views exactly as bind passes them, in the same order as the field list. Adding a
   * view to the layout means adding a field, a parameter here and a lookup in bind, in matching
   * positions.
   */
  private FragmentStatisticsYearBalanceBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupChartText,
      @NonNull Group groupPieChart, @NonNull Guideline guidelineHorizontal,
      @NonNull AppCompatImageView ivArrowBack, @NonNull AppCompatImageView ivArrowForward,
      @NonNull AppCompatImageView ivFilter, @NonNull LinearLayout llCategories,
      @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout loadingIndicatorContainer,
      @NonNull PieChart pieChartStatistics, @NonNull RecyclerView rvCategoriesExpense,
      @NonNull RecyclerView rvCategoriesIncome, @NonNull View separator,
      @NonNull NestedScrollView svCategoriesStatistic, @NonNull TextView tvBalanceTypeExpense,
      @NonNull TextView tvBalanceTypeIncome, @NonNull TextView tvExpenseSum,
      @NonNull TextView tvIncomeSum, @NonNull TextView tvMonth, @NonNull TextView tvSaldo,
      @NonNull TextView tvSaldoValue, @NonNull TextView tvYear, @NonNull View viewMonth) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.groupChartText = groupChartText;
    this.groupPieChart = groupPieChart;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivArrowBack = ivArrowBack;
    this.ivArrowForward = ivArrowForward;
    this.ivFilter = ivFilter;
    this.llCategories = llCategories;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorContainer = loadingIndicatorContainer;
    this.pieChartStatistics = pieChartStatistics;
    this.rvCategoriesExpense = rvCategoriesExpense;
    this.rvCategoriesIncome = rvCategoriesIncome;
    this.separator = separator;
    this.svCategoriesStatistic = svCategoriesStatistic;
    this.tvBalanceTypeExpense = tvBalanceTypeExpense;
    this.tvBalanceTypeIncome = tvBalanceTypeIncome;
    this.tvExpenseSum = tvExpenseSum;
    this.tvIncomeSum = tvIncomeSum;
    this.tvMonth = tvMonth;
    this.tvSaldo = tvSaldo;
    this.tvSaldoValue = tvSaldoValue;
    this.tvYear = tvYear;
    this.viewMonth = viewMonth;
  }

  /**
   * Narrowing the return type from View to ScrollView lets callers use ScrollView methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root's layout_ attributes then produce no layout
   * parameters, and the root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentStatisticsYearBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the method then calls addView on it.
   */
  @NonNull
  public static FragmentStatisticsYearBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so inflate returns the layout's own root rather than
    // parent. Parent is still passed so that the root's layout_ attributes become layout
    // parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_statistics_year_balance, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view, which bind
    // needs to cast to ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached. If a view is missing, it throws
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree the caller inflated some other way, as long as rootView is a ScrollView
   * and every ID below exists among its descendants.
   */
  @NonNull
  public static FragmentStatisticsYearBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup leaves it with break, which skips the return and falls
    // through to the throw. id is assigned before each lookup, so at that point it still holds the
    // ID that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If clRoot and tvYear were both
      // absent, the message would name only clRoot.
      id = R.id.clRoot;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null instead of throwing when the ID is absent or rootView is not a ViewGroup.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.groupChartText;
      Group groupChartText = ViewBindings.findChildViewById(rootView, id);
      if (groupChartText == null) {
        break missingId;
      }

      id = R.id.groupPieChart;
      Group groupPieChart = ViewBindings.findChildViewById(rootView, id);
      if (groupPieChart == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.ivArrowBack;
      AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.ivArrowForward;
      AppCompatImageView ivArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowForward == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.llCategories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorContainer;
      FrameLayout loadingIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.pieChartStatistics;
      PieChart pieChartStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pieChartStatistics == null) {
        break missingId;
      }

      id = R.id.rvCategoriesExpense;
      RecyclerView rvCategoriesExpense = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesExpense == null) {
        break missingId;
      }

      id = R.id.rvCategoriesIncome;
      RecyclerView rvCategoriesIncome = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesIncome == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.svCategoriesStatistic;
      NestedScrollView svCategoriesStatistic = ViewBindings.findChildViewById(rootView, id);
      if (svCategoriesStatistic == null) {
        break missingId;
      }

      id = R.id.tvBalanceTypeExpense;
      TextView tvBalanceTypeExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTypeExpense == null) {
        break missingId;
      }

      id = R.id.tvBalanceTypeIncome;
      TextView tvBalanceTypeIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTypeIncome == null) {
        break missingId;
      }

      id = R.id.tvExpenseSum;
      TextView tvExpenseSum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseSum == null) {
        break missingId;
      }

      id = R.id.tvIncomeSum;
      TextView tvIncomeSum = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeSum == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSaldo;
      TextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tvSaldoValue;
      TextView tvSaldoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoValue == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewMonth;
      View viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      // The cast happens only after all lookups have passed, so a wrong root type surfaces as a
      // ClassCastException, not as the missing-ID exception.
      return new FragmentStatisticsYearBalanceBinding((ScrollView) rootView, clRoot,
          groupChartText, groupPieChart, guidelineHorizontal, ivArrowBack, ivArrowForward,
          ivFilter, llCategories, loadingIndicator, loadingIndicatorContainer, pieChartStatistics,
          rvCategoriesExpense, rvCategoriesIncome, separator, svCategoriesStatistic,
          tvBalanceTypeExpense, tvBalanceTypeIncome, tvExpenseSum, tvIncomeSum, tvMonth, tvSaldo,
          tvSaldoValue, tvYear, viewMonth);
    }
    // Turns the numeric ID into its full resource name, such as
    // "de.belsatia.meinbudget:id/tvYear", so the message points at the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a successful bind returns inside the block, so this
    // exception always names a view that bind looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
