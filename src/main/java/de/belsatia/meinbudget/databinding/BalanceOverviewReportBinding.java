/*
 * Binds the balance_overview_report layout to typed final fields. The layout's RelativeLayout root
 * holds year back and advance buttons, a month selection row with its tv_month label, and a
 * no-data text. It also holds a ReportWrapperView inside a ScaleableScrollView. The inflate
 * overloads create the views and pass the root to bind. bind looks up the seven ids in a fixed
 * order and throws for the first one not found, so a binding exists only with every view present.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.view.ReportWrapperView;
import de.belsatia.meinbudget.ui.view.ScaleableScrollView;

public final class BalanceOverviewReportBinding implements ViewBinding {
  /**
   * Root returned by getRoot, the view under which all other fields were found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton butYearAdvance;

  @NonNull
  public final ImageButton butYearBack;

  @NonNull
  public final LinearLayout monthSelection;

  /**
   * ReportWrapperView and ScaleableScrollView are this app's own view classes from ui.view; this
   * binding only holds references to them and calls none of their methods.
   */
  @NonNull
  public final ReportWrapperView reportWrapper;

  @NonNull
  public final ScaleableScrollView scrollView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private; bind calls it only after all seven lookups returned non-null views.
   */
  private BalanceOverviewReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton butYearAdvance, @NonNull ImageButton butYearBack,
      @NonNull LinearLayout monthSelection, @NonNull ReportWrapperView reportWrapper,
      @NonNull ScaleableScrollView scrollView, @NonNull TextView tvMonth,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.butYearAdvance = butYearAdvance;
    this.butYearBack = butYearBack;
    this.monthSelection = monthSelection;
    this.reportWrapper = reportWrapper;
    this.scrollView = scrollView;
    this.tvMonth = tvMonth;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOverviewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceOverviewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the RelativeLayout root is returned rather than the parent.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_overview_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceOverviewReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. If butYearAdvance is absent, the break happens here, and the
      // message names butYearAdvance even if later views are also absent.
      id = R.id.butYearAdvance;
      ImageButton butYearAdvance = ViewBindings.findChildViewById(rootView, id);
      if (butYearAdvance == null) {
        break missingId;
      }

      id = R.id.butYearBack;
      ImageButton butYearBack = ViewBindings.findChildViewById(rootView, id);
      if (butYearBack == null) {
        break missingId;
      }

      id = R.id.monthSelection;
      LinearLayout monthSelection = ViewBindings.findChildViewById(rootView, id);
      if (monthSelection == null) {
        break missingId;
      }

      id = R.id.reportWrapper;
      // The generic lookup casts to ReportWrapperView at this assignment. A view with this id but
      // of another class throws ClassCastException instead of breaking to the error path.
      ReportWrapperView reportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reportWrapper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The same holds for ScaleableScrollView: the view with id scrollView must be that class,
      // not a plain ScrollView.
      ScaleableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      // Reached only when no lookup was null. rootView must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new BalanceOverviewReportBinding((RelativeLayout) rootView, butYearAdvance, butYearBack,
          monthSelection, reportWrapper, scrollView, tvMonth, tvNoData);
    }
    // getResourceName turns the failing id into package:id/entry, so the exception names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
