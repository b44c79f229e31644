/*
 * Binds the limits filter dialog layout: a LinearLayout root with a category button, a RadioGroup,
 * four RadioButtons and a month Spinner. It looks up btn_category, radioGroup, rb_all,
 * rb_all_months, rb_month and sp_months, the same ids as FilterDialogBinding, but has rb_overdrawn
 * in place of the income and expense buttons. bind resolves the seven views in order and returns a
 * binding when all are present. Otherwise it throws, naming the first missing view.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class FilterLimitsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCategory;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbAllMonths;

  @NonNull
  public final RadioButton rbMonth;

  /**
   * Checked sixth, between rb_month and sp_months, so a layout missing both is reported as missing
   * rb_overdrawn.
   */
  @NonNull
  public final RadioButton rbOverdrawn;

  @NonNull
  public final Spinner spMonths;

  /**
   * Private; bind passes the views in its lookup order once all seven are found.
   */
  private FilterLimitsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCategory,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbAllMonths, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbOverdrawn, @NonNull Spinner spMonths) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbAllMonths = rbAllMonths;
    this.rbMonth = rbMonth;
    this.rbOverdrawn = rbOverdrawn;
    this.spMonths = spMonths;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLimitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLimitsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the view is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_limits_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLimitsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching so the throw after the block can name it; nothing
    // after a failed lookup is searched.
    missingId: {
      id = R.id.btn_category;
      Button btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_all_months;
      RadioButton rbAllMonths = ViewBindings.findChildViewById(rootView, id);
      if (rbAllMonths == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_overdrawn;
      RadioButton rbOverdrawn = ViewBindings.findChildViewById(rootView, id);
      if (rbOverdrawn == null) {
        break missingId;
      }

      id = R.id.sp_months;
      Spinner spMonths = ViewBindings.findChildViewById(rootView, id);
      if (spMonths == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new FilterLimitsDialogBinding((LinearLayout) rootView, btnCategory, radioGroup, rbAll,
          rbAllMonths, rbMonth, rbOverdrawn, spMonths);
    }
    // Reports the first missing view by its full resource name, for example
    // "de.belsatia.meinbudget:id/rb_overdrawn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
