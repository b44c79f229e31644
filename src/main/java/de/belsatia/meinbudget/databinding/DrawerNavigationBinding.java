/*
 * Binds the navigation drawer layout: a ScrollView root containing a LinearLayout pane and fifteen
 * buttons. inflate creates the drawer_navigation view and passes it to bind. bind looks up the
 * fifteen buttons and then the pane, one after another, and stops at the first absent one. The
 * private constructor runs only when all sixteen lookups succeed, so a binding never has a null
 * field. Callers reach the buttons through the public final fields and the whole drawer through
 * getRoot.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class DrawerNavigationBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only by getRoot, typed as ScrollView rather than View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnExpenseCategories;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnGermanyPlus;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final Button btnImprint;

  @NonNull
  public final Button btnIncomeCategories;

  @NonNull
  public final Button btnLimits;

  @NonNull
  public final Button btnOverview;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final Button btnRepeating;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSavingGoals;

  @NonNull
  public final Button btnSecurity;

  @NonNull
  public final Button btnStatistics;

  @NonNull
  public final Button btnTemplates;

  /**
   * The pane is the last lookup, made only after all fifteen buttons were found.
   */
  @NonNull
  public final LinearLayout drawerPane;

  /**
   * Takes the root plus sixteen views in the same order bind looks them up; it is private, so bind
   * is the only caller.
   */
  private DrawerNavigationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnExpenseCategories, @NonNull Button btnExport,
      @NonNull Button btnGermanyPlus, @NonNull Button btnImport, @NonNull Button btnImprint,
      @NonNull Button btnIncomeCategories, @NonNull Button btnLimits, @NonNull Button btnOverview,
      @NonNull Button btnPrivacy, @NonNull Button btnRepeating, @NonNull Button btnReset,
      @NonNull Button btnSavingGoals, @NonNull Button btnSecurity, @NonNull Button btnStatistics,
      @NonNull Button btnTemplates, @NonNull LinearLayout drawerPane) {
    this.rootView = rootView;
    this.btnExpenseCategories = btnExpenseCategories;
    this.btnExport = btnExport;
    this.btnGermanyPlus = btnGermanyPlus;
    this.btnImport = btnImport;
    this.btnImprint = btnImprint;
    this.btnIncomeCategories = btnIncomeCategories;
    this.btnLimits = btnLimits;
    this.btnOverview = btnOverview;
    this.btnPrivacy = btnPrivacy;
    this.btnRepeating = btnRepeating;
    this.btnReset = btnReset;
    this.btnSavingGoals = btnSavingGoals;
    this.btnSecurity = btnSecurity;
    this.btnStatistics = btnStatistics;
    this.btnTemplates = btnTemplates;
    this.drawerPane = drawerPane;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The view is added only by the explicit
    // addView, and with a null parent a true flag fails there with NullPointerException.
    View root = inflater.inflate(R.layout.drawer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, and the last value written is the one reported if the
    // block is left early.
    int id;
    missingId: {
      // Lookups run in this fixed order. Example: if btnImport is absent, the three lookups before
      // it succeed, id is set to R.id.btnImport, the null check breaks out, and the message names
      // btnImport. The twelve views after it are never searched.
      id = R.id.btnExpenseCategories;
      Button btnExpenseCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnExpenseCategories == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnGermanyPlus;
      Button btnGermanyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnGermanyPlus == null) {
        break missingId;
      }

      id = R.id.btnImport;
      Button btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnImprint;
      Button btnImprint = ViewBindings.findChildViewById(rootView, id);
      if (btnImprint == null) {
        break missingId;
      }

      id = R.id.btnIncomeCategories;
      Button btnIncomeCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomeCategories == null) {
        break missingId;
      }

      id = R.id.btnLimits;
      Button btnLimits = ViewBindings.findChildViewById(rootView, id);
      if (btnLimits == null) {
        break missingId;
      }

      id = R.id.btnOverview;
      Button btnOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnOverview == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRepeating;
      Button btnRepeating = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeating == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSavingGoals;
      Button btnSavingGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnSavingGoals == null) {
        break missingId;
      }

      id = R.id.btnSecurity;
      Button btnSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurity == null) {
        break missingId;
      }

      id = R.id.btnStatistics;
      Button btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.btnTemplates;
      Button btnTemplates = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplates == null) {
        break missingId;
      }

      id = R.id.drawerPane;
      LinearLayout drawerPane = ViewBindings.findChildViewById(rootView, id);
      if (drawerPane == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root passed to bind is not a ScrollView.
      return new DrawerNavigationBinding((ScrollView) rootView, btnExpenseCategories, btnExport,
          btnGermanyPlus, btnImport, btnImprint, btnIncomeCategories, btnLimits, btnOverview,
          btnPrivacy, btnRepeating, btnReset, btnSavingGoals, btnSecurity, btnStatistics,
          btnTemplates, drawerPane);
    }
    // Turns the numeric id into a readable name such as
    // "de.belsatia.meinbudget:id/btnReset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
