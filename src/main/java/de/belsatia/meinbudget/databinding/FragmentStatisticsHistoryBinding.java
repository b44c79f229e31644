/*
 * Binds the statistics history layout, whose root is a ScrollView containing a ConstraintLayout, a
 * combined chart, a seek bar, a loading indicator and text views. inflate builds the tree and bind
 * checks twenty views by id in field order. bind returns a filled instance only when every view
 * exists and the root is a ScrollView. getRoot returns the scroll container; the inner
 * ConstraintLayout is reached through clRoot.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import de.belsatia.meinbudget.R;

/**
 * Instances come only from bind; each view is kept in a final field, so callers reach the views
 * without further lookups.
 */
public final class FragmentStatisticsHistoryBinding implements ViewBinding {
  /**
   * Typed as ScrollView; bind casts the inflated root to this class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * CombinedChart comes from the imported charting library; bind only requires that a view of this
   * class exists under this id.
   */
  @NonNull
  public final CombinedChart barChartStatistics;

  /**
   * Found by id below the ScrollView root, so it is a descendant and never the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupBarChart;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  @NonNull
  public final AppCompatImageView ivArrowForward;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout loadingIndicatorContainer;

  @NonNull
  public final View separatorOverview;

  @NonNull
  public final AppCompatSeekBar sliderMonth;

  @NonNull
  public final TextView tvBalanceOverview;

  @NonNull
  public final TextView tvBalanceValueOverview;

  @NonNull
  public final TextView tvExpenseOverview;

  @NonNull
  public final TextView tvExpenseValueOverview;

  @NonNull
  public final TextView tvIncomeOverview;

  @NonNull
  public final TextView tvIncomeValueOverview;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewInner;

  @NonNull
  public final View viewOutline;

  /**
   * Takes the root and the twenty views in field order and does no checking of its own.
   */
  private FragmentStatisticsHistoryBinding(@NonNull ScrollView rootView,
      @NonNull CombinedChart barChartStatistics, @NonNull ConstraintLayout clRoot,
      @NonNull Group groupBarChart, @NonNull Guideline guidelineHorizontal,
      @NonNull AppCompatImageView ivArrowBack, @NonNull AppCompatImageView ivArrowForward,
      @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout loadingIndicatorContainer,
      @NonNull View separatorOverview, @NonNull AppCompatSeekBar sliderMonth,
      @NonNull TextView tvBalanceOverview, @NonNull TextView tvBalanceValueOverview,
      @NonNull TextView tvExpenseOverview, @NonNull TextView tvExpenseValueOverview,
      @NonNull TextView tvIncomeOverview, @NonNull TextView tvIncomeValueOverview,
      @NonNull TextView tvMonth, @NonNull TextView tvYear, @NonNull View viewInner,
      @NonNull View viewOutline) {
    this.rootView = rootView;
    this.barChartStatistics = barChartStatistics;
    this.clRoot = clRoot;
    this.groupBarChart = groupBarChart;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivArrowBack = ivArrowBack;
    this.ivArrowForward = ivArrowForward;
    this.loadingIndicator = loadingIndicator;
    this.loadingIndicatorContainer = loadingIndicatorContainer;
    this.separatorOverview = separatorOverview;
    this.sliderMonth = sliderMonth;
    this.tvBalanceOverview = tvBalanceOverview;
    this.tvBalanceValueOverview = tvBalanceValueOverview;
    this.tvExpenseOverview = tvExpenseOverview;
    this.tvExpenseValueOverview = tvExpenseValueOverview;
    this.tvIncomeOverview = tvIncomeOverview;
    this.tvIncomeValueOverview = tvIncomeValueOverview;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewInner = viewInner;
    this.viewOutline = viewOutline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given to bind, not clRoot.
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's ScrollView, which bind needs
    // for its cast; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_statistics_history, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // If both sliderMonth and tvYear are absent, the block exits at sliderMonth, the tenth lookup,
    // and tvYear is never searched for.
    missingId: {
      id = R.id.barChartStatistics;
      // findChildViewById is generic, so a view that exists under this id but has a different
      // class throws ClassCastException at the assignment instead of being reported as missing.
      CombinedChart barChartStatistics = ViewBindings.findChildViewById(rootView, id);
      if (barChartStatistics == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.groupBarChart;
      // Group is itself a View subclass, so it is found by id like the widgets it controls.
      Group groupBarChart = ViewBindings.findChildViewById(rootView, id);
      if (groupBarChart == null) {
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

      id = R.id.separatorOverview;
      View separatorOverview = ViewBindings.findChildViewById(rootView, id);
      if (separatorOverview == null) {
        break missingId;
      }

      id = R.id.sliderMonth;
      AppCompatSeekBar sliderMonth = ViewBindings.findChildViewById(rootView, id);
      if (sliderMonth == null) {
        break missingId;
      }

      id = R.id.tvBalanceOverview;
      TextView tvBalanceOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceOverview == null) {
        break missingId;
      }

      id = R.id.tvBalanceValueOverview;
      TextView tvBalanceValueOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValueOverview == null) {
        break missingId;
      }

      id = R.id.tvExpenseOverview;
      TextView tvExpenseOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseOverview == null) {
        break missingId;
      }

      id = R.id.tvExpenseValueOverview;
      TextView tvExpenseValueOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseValueOverview == null) {
        break missingId;
      }

      id = R.id.tvIncomeOverview;
      TextView tvIncomeOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeOverview == null) {
        break missingId;
      }

      id = R.id.tvIncomeValueOverview;
      TextView tvIncomeValueOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValueOverview == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewInner;
      View viewInner = ViewBindings.findChildViewById(rootView, id);
      if (viewInner == null) {
        break missingId;
      }

      id = R.id.viewOutline;
      View viewOutline = ViewBindings.findChildViewById(rootView, id);
      if (viewOutline == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup, so a root of another class fails with
      // ClassCastException even when all twenty children exist.
      return new FragmentStatisticsHistoryBinding((ScrollView) rootView, barChartStatistics, clRoot,
          groupBarChart, guidelineHorizontal, ivArrowBack, ivArrowForward, loadingIndicator,
          loadingIndicatorContainer, separatorOverview, sliderMonth, tvBalanceOverview,
          tvBalanceValueOverview, tvExpenseOverview, tvExpenseValueOverview, tvIncomeOverview,
          tvIncomeValueOverview, tvMonth, tvYear, viewInner, viewOutline);
    }
    // getResourceName returns package:type/name, for example package:id/tvYear, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id surfaces here as a NullPointerException, rather than as a null dereference
    // later when a caller uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
