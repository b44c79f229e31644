/*
 * Gives typed access to a layout under a ConstraintLayout root that holds four image buttons and
 * four text labels. inflate creates the layout detached, optionally adds it to a parent, then
 * calls bind. bind resolves every child by id in a fixed order: all buttons first, then all
 * labels. Any absent child aborts with a NullPointerException naming the first id that could not
 * be found. A returned binding therefore has every field set, and getRoot gives back the root
 * view.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class MenuTabbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field has an AppCompat type, and bind assigns the found view into it directly. The
   * view with each id must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnLimits;

  @NonNull
  public final AppCompatImageButton btnMain;

  @NonNull
  public final AppCompatImageButton btnSavingGoals;

  @NonNull
  public final AppCompatImageButton btnStatistics;

  @NonNull
  public final AppCompatTextView tvLimits;

  @NonNull
  public final AppCompatTextView tvMain;

  @NonNull
  public final AppCompatTextView tvSavingGoals;

  @NonNull
  public final AppCompatTextView tvStatistics;

  /**
   * Reached only from bind once all eight lookups have returned non-null views.
   */
  private MenuTabbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnLimits, @NonNull AppCompatImageButton btnMain,
      @NonNull AppCompatImageButton btnSavingGoals, @NonNull AppCompatImageButton btnStatistics,
      @NonNull AppCompatTextView tvLimits, @NonNull AppCompatTextView tvMain,
      @NonNull AppCompatTextView tvSavingGoals, @NonNull AppCompatTextView tvStatistics) {
    this.rootView = rootView;
    this.btnLimits = btnLimits;
    this.btnMain = btnMain;
    this.btnSavingGoals = btnSavingGoals;
    this.btnStatistics = btnStatistics;
    this.tvLimits = tvLimits;
    this.tvMain = tvMain;
    this.tvSavingGoals = tvSavingGoals;
    this.tvStatistics = tvStatistics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned root is the layout's own top view, the one
    // bind casts below.
    View root = inflater.inflate(R.layout.menu_tabbar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. With attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides what is reported. If both btnMain and tvMain were absent, only
      // btnMain would appear in the message, because the block is left at the first failure.
      id = R.id.btnLimits;
      AppCompatImageButton btnLimits = ViewBindings.findChildViewById(rootView, id);
      if (btnLimits == null) {
        break missingId;
      }

      id = R.id.btnMain;
      AppCompatImageButton btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnSavingGoals;
      AppCompatImageButton btnSavingGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnSavingGoals == null) {
        break missingId;
      }

      id = R.id.btnStatistics;
      AppCompatImageButton btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.tvLimits;
      AppCompatTextView tvLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvLimits == null) {
        break missingId;
      }

      id = R.id.tvMain;
      AppCompatTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvSavingGoals;
      AppCompatTextView tvSavingGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingGoals == null) {
        break missingId;
      }

      id = R.id.tvStatistics;
      AppCompatTextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after every child is found, so a
      // wrong root type gives ClassCastException, not the missing-view message.
      return new MenuTabbarBinding((ConstraintLayout) rootView, btnLimits, btnMain, btnSavingGoals,
          btnStatistics, tvLimits, tvMain, tvSavingGoals, tvStatistics);
    }
    // id still holds the value from the failed step, so the exception text carries that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
