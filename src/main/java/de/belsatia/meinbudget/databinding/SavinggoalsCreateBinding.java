/*
 * Binds the savinggoals_create layout, exposing its category container, the day, month and year
 * labels inside a date picker row, an icon grid and three input fields for title, amount and
 * monthly saving. The inflate overloads build the tree and hand its root to bind. bind looks up
 * all nine views by id in a fixed order and either returns a binding whose fields never change or
 * throws naming the first id it could not find.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class SavinggoalsCreateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * The date appears as three separate labels rather than one field, so a caller writing a date
   * sets each part on its own view.
   */
  @NonNull
  public final TextView dateDay;

  @NonNull
  public final TextView dateMonth;

  @NonNull
  public final LinearLayout datePicker;

  @NonNull
  public final TextView dateYear;

  @NonNull
  public final GridLayout iconContainer;

  @NonNull
  public final EditText savingPerMonth;

  @NonNull
  public final EditText savinggoalAmount;

  @NonNull
  public final EditText savinggoalTitle;

  private SavinggoalsCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull TextView dateDay,
      @NonNull TextView dateMonth, @NonNull LinearLayout datePicker, @NonNull TextView dateYear,
      @NonNull GridLayout iconContainer, @NonNull EditText savingPerMonth,
      @NonNull EditText savinggoalAmount, @NonNull EditText savinggoalTitle) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.datePicker = datePicker;
    this.dateYear = dateYear;
    this.iconContainer = iconContainer;
    this.savingPerMonth = savingPerMonth;
    this.savinggoalAmount = savinggoalAmount;
    this.savinggoalTitle = savinggoalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavinggoalsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavinggoalsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and then added by hand, so inflate returns the layout's own root while
    // the parent still supplies layout params; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.savinggoals_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavinggoalsCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block breaks at the first null, leaving id on the missing view; if date_day and
    // savinggoal_title are both absent, date_day is reported because it is looked up earlier.
    missingId: {
      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.date_day;
      TextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_month;
      TextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_picker;
      LinearLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_year;
      TextView dateYear = ViewBindings.findChildViewById(rootView, id);
      if (dateYear == null) {
        break missingId;
      }

      id = R.id.icon_container;
      GridLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.saving_per_month;
      // Assigned as EditText, so a view of another class under saving_per_month throws a
      // ClassCastException here rather than being reported as missing.
      EditText savingPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (savingPerMonth == null) {
        break missingId;
      }

      id = R.id.savinggoal_amount;
      EditText savinggoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (savinggoalAmount == null) {
        break missingId;
      }

      id = R.id.savinggoal_title;
      EditText savinggoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (savinggoalTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new SavinggoalsCreateBinding((RelativeLayout) rootView, categoryContainer, dateDay,
          dateMonth, datePicker, dateYear, iconContainer, savingPerMonth, savinggoalAmount,
          savinggoalTitle);
    }
    // getResourceName gives the id in package:id/name form, so a missing savinggoal_amount makes
    // the message end in ":id/savinggoal_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
