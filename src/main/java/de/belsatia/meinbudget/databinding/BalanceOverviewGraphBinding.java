/*
 * Wraps the balance_overview_graph layout so callers reach its nineteen child views through typed,
 * non-null fields instead of repeated id lookups. A caller can inflate the layout with one of the
 * two inflate overloads, or hand an already inflated root to bind. Both routes end in bind, which
 * resolves every id under the root and stops at the first one it cannot find; when all are found
 * it builds the immutable holder. For each of expenses, income and saldo the layout holds a bar
 * chart and a line chart, each with its own title TextView. It also holds the year buttons, a
 * month label, a scroll view and a no-data text.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import de.belsatia.meinbudget.R;

/**
 * Every field is final and set once in the private constructor, so an instance exists only after
 * bind has found all views, and its fields can be read without null checks.
 */
public final class BalanceOverviewGraphBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton butYearAdvance;

  @NonNull
  public final ImageButton butYearBack;

  /**
   * The three BarChart and three LineChart fields are chart views from the
   * com.github.mikephil.charting library; this class only holds references to them and configures
   * nothing.
   */
  @NonNull
  public final BarChart chartBarExpenses;

  @NonNull
  public final BarChart chartBarIncome;

  @NonNull
  public final BarChart chartBarSaldo;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final LineChart chartLineExpenses;

  @NonNull
  public final LineChart chartLineIncome;

  @NonNull
  public final LineChart chartLineSaldo;

  @NonNull
  public final LinearLayout monthSelection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBarTitleExpenses;

  @NonNull
  public final TextView tvBarTitleIncome;

  @NonNull
  public final TextView tvBarTitleSaldo;

  @NonNull
  public final TextView tvLineTitleExpenses;

  @NonNull
  public final TextView tvLineTitleIncome;

  @NonNull
  public final TextView tvLineTitleSaldo;

  /**
   * The field name differs from the id it is looked up by in bind, which is tv_month.
   */
  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private BalanceOverviewGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton butYearAdvance, @NonNull ImageButton butYearBack,
      @NonNull BarChart chartBarExpenses, @NonNull BarChart chartBarIncome,
      @NonNull BarChart chartBarSaldo, @NonNull LinearLayout chartContainer,
      @NonNull LineChart chartLineExpenses, @NonNull LineChart chartLineIncome,
      @NonNull LineChart chartLineSaldo, @NonNull LinearLayout monthSelection,
      @NonNull ScrollView scrollView, @NonNull TextView tvBarTitleExpenses,
      @NonNull TextView tvBarTitleIncome, @NonNull TextView tvBarTitleSaldo,
      @NonNull TextView tvLineTitleExpenses, @NonNull TextView tvLineTitleIncome,
      @NonNull TextView tvLineTitleSaldo, @NonNull TextView tvMonth, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.butYearAdvance = butYearAdvance;
    this.butYearBack = butYearBack;
    this.chartBarExpenses = chartBarExpenses;
    this.chartBarIncome = chartBarIncome;
    this.chartBarSaldo = chartBarSaldo;
    this.chartContainer = chartContainer;
    this.chartLineExpenses = chartLineExpenses;
    this.chartLineIncome = chartLineIncome;
    this.chartLineSaldo = chartLineSaldo;
    this.monthSelection = monthSelection;
    this.scrollView = scrollView;
    this.tvBarTitleExpenses = tvBarTitleExpenses;
    this.tvBarTitleIncome = tvBarTitleIncome;
    this.tvBarTitleSaldo = tvBarTitleSaldo;
    this.tvLineTitleExpenses = tvLineTitleExpenses;
    this.tvLineTitleIncome = tvLineTitleIncome;
    this.tvLineTitleSaldo = tvLineTitleSaldo;
    this.tvMonth = tvMonth;
    this.tvNoData = tvNoData;
  }

  /**
   * Returns the same RelativeLayout that bind received, the view under which every other field was
   * found.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root's layout params are not built for any
   * container, and nothing is attached.
   */
  @NonNull
  public static BalanceOverviewGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called, and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static BalanceOverviewGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater returns the layout's own root rather
    // than the parent. The parent is still passed so that the root's layout params are built for
    // it.
    View root = inflater.inflate(R.layout.balance_overview_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same id checks run whether the layout was inflated
    // here or elsewhere.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and returns a binding only when all
   * nineteen are found. Otherwise it throws a NullPointerException naming the first id not found.
   * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static BalanceOverviewGraphBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Because it is assigned before each lookup, after a break it
    // still names the view that was not found.
    int id;
    // Labeled block used as an early exit: any null lookup breaks out of it, skips the constructor
    // call and falls through to the error path.
    missingId: {
      id = R.id.butYearAdvance;
      // findChildViewById is generic, so this assignment casts the found view to ImageButton. A
      // view with this id but of another type throws ClassCastException here instead of reaching
      // the error path.
      ImageButton butYearAdvance = ViewBindings.findChildViewById(rootView, id);
      if (butYearAdvance == null) {
        break missingId;
      }

      id = R.id.butYearBack;
      ImageButton butYearBack = ViewBindings.findChildViewById(rootView, id);
      if (butYearBack == null) {
        break missingId;
      }

      id = R.id.chartBarExpenses;
      BarChart chartBarExpenses = ViewBindings.findChildViewById(rootView, id);
      if (chartBarExpenses == null) {
        break missingId;
      }

      id = R.id.chartBarIncome;
      BarChart chartBarIncome = ViewBindings.findChildViewById(rootView, id);
      if (chartBarIncome == null) {
        break missingId;
      }

      id = R.id.chartBarSaldo;
      BarChart chartBarSaldo = ViewBindings.findChildViewById(rootView, id);
      if (chartBarSaldo == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartLineExpenses;
      LineChart chartLineExpenses = ViewBindings.findChildViewById(rootView, id);
      if (chartLineExpenses == null) {
        break missingId;
      }

      id = R.id.chartLineIncome;
      LineChart chartLineIncome = ViewBindings.findChildViewById(rootView, id);
      if (chartLineIncome == null) {
        break missingId;
      }

      id = R.id.chartLineSaldo;
      LineChart chartLineSaldo = ViewBindings.findChildViewById(rootView, id);
      if (chartLineSaldo == null) {
        break missingId;
      }

      id = R.id.monthSelection;
      LinearLayout monthSelection = ViewBindings.findChildViewById(rootView, id);
      if (monthSelection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBarTitleExpenses;
      TextView tvBarTitleExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitleExpenses == null) {
        break missingId;
      }

      id = R.id.tvBarTitleIncome;
      TextView tvBarTitleIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitleIncome == null) {
        break missingId;
      }

      id = R.id.tvBarTitleSaldo;
      TextView tvBarTitleSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitleSaldo == null) {
        break missingId;
      }

      id = R.id.tvLineTitleExpenses;
      TextView tvLineTitleExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitleExpenses == null) {
        break missingId;
      }

      id = R.id.tvLineTitleIncome;
      TextView tvLineTitleIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitleIncome == null) {
        break missingId;
      }

      id = R.id.tvLineTitleSaldo;
      TextView tvLineTitleSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitleSaldo == null) {
        break missingId;
      }

      // Example of why order matters: if both tv_month and tvNoData were absent, the break here
      // leaves id = R.id.tv_month, so only that name appears in the exception.
      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, which is what allows every constructor
      // parameter to be @NonNull.
      return new BalanceOverviewGraphBinding((RelativeLayout) rootView, butYearAdvance, butYearBack,
          chartBarExpenses, chartBarIncome, chartBarSaldo, chartContainer, chartLineExpenses,
          chartLineIncome, chartLineSaldo, monthSelection, scrollView, tvBarTitleExpenses,
          tvBarTitleIncome, tvBarTitleSaldo, tvLineTitleExpenses, tvLineTitleIncome,
          tvLineTitleSaldo, tvMonth, tvNoData);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, because every public field is @NonNull and a partial
    // binding cannot be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
