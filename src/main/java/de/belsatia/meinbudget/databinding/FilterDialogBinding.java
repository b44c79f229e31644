/*
 * Binds the filter dialog layout: a LinearLayout root with a category button, a RadioGroup, five
 * RadioButtons and a month Spinner. inflate builds filter_dialog and passes it to bind. bind
 * searches for each of the eight child views in a fixed order and stops at the first that is
 * absent. The RadioButtons are looked up one by one rather than through radioGroup, so each gets
 * its own field and a missing button is reported under its own id. A binding is created only when
 * all eight lookups succeed.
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

public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCategory;

  /**
   * Held alongside the individual buttons; bind requires it to exist but does not check which
   * buttons are inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbAllMonths;

  @NonNull
  public final RadioButton rbExpense;

  @NonNull
  public final RadioButton rbIncome;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final Spinner spMonths;

  /**
   * Private and fed by bind in lookup order, so every field is non-null once an instance exists.
   */
  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCategory,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbAllMonths, @NonNull RadioButton rbExpense,
      @NonNull RadioButton rbIncome, @NonNull RadioButton rbMonth, @NonNull Spinner spMonths) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbAllMonths = rbAllMonths;
    this.rbExpense = rbExpense;
    this.rbIncome = rbIncome;
    this.rbMonth = rbMonth;
    this.spMonths = spMonths;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes from the XML are not applied and the caller
    // places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Example: if rb_expense is missing, the four lookups before
    // it succeed, the fifth sets id to R.id.rb_expense and breaks, and rb_income, rb_month and
    // sp_months are never searched.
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

      id = R.id.rb_expense;
      RadioButton rbExpense = ViewBindings.findChildViewById(rootView, id);
      if (rbExpense == null) {
        break missingId;
      }

      id = R.id.rb_income;
      RadioButton rbIncome = ViewBindings.findChildViewById(rootView, id);
      if (rbIncome == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.sp_months;
      Spinner spMonths = ViewBindings.findChildViewById(rootView, id);
      if (spMonths == null) {
        break missingId;
      }

      return new FilterDialogBinding((LinearLayout) rootView, btnCategory, radioGroup, rbAll,
          rbAllMonths, rbExpense, rbIncome, rbMonth, spMonths);
    }
    // Produces a readable name, such as "de.belsatia.meinbudget:id/sp_months", instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
