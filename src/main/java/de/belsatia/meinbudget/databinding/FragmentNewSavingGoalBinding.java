/*
 * Gives typed access to the new-saving-goal layout: a due-date button, a save button, saving-rate,
 * title and amount inputs, a title container and a category grid. inflate creates the view tree
 * and delegates to bind. bind locates all seven children by id and builds the object through the
 * private constructor, or throws if one is absent. The fields are final and set once, so a binding
 * always refers to one fixed tree. Callers keep the binding while they work with those views.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class FragmentNewSavingGoalBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDueDate;

  @NonNull
  public final Button btnSaveSavingGoal;

  @NonNull
  public final EditText etSavingRate;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final GridView gvCategories;

  @NonNull
  public final EditText tvAmount;

  /**
   * Parameters are positional and several share a type, for example four EditTexts and two
   * Buttons. Swapping two of them in bind's constructor call would still compile but bind the
   * wrong widget to a field.
   */
  private FragmentNewSavingGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDueDate, @NonNull Button btnSaveSavingGoal,
      @NonNull EditText etSavingRate, @NonNull EditText etTitle, @NonNull FrameLayout flTitle,
      @NonNull GridView gvCategories, @NonNull EditText tvAmount) {
    this.rootView = rootView;
    this.btnDueDate = btnDueDate;
    this.btnSaveSavingGoal = btnSaveSavingGoal;
    this.etSavingRate = etSavingRate;
    this.etTitle = etTitle;
    this.flTitle = flTitle;
    this.gvCategories = gvCategories;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSavingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent and no
    // container-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSavingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root that bind expects.
    // Attaching, when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_saving_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSavingGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, btnDueDate first and tvAmount last. If etTitle and gvCategories
    // are both absent, the loop stops at etTitle, so the message names etTitle and gvCategories is
    // never searched.
    missingId: {
      id = R.id.btnDueDate;
      Button btnDueDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDueDate == null) {
        break missingId;
      }

      id = R.id.btnSaveSavingGoal;
      Button btnSaveSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSavingGoal == null) {
        break missingId;
      }

      id = R.id.etSavingRate;
      EditText etSavingRate = ViewBindings.findChildViewById(rootView, id);
      if (etSavingRate == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.gvCategories;
      GridView gvCategories = ViewBindings.findChildViewById(rootView, id);
      if (gvCategories == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast requires the root view to
      // be a ConstraintLayout.
      return new FragmentNewSavingGoalBinding((ConstraintLayout) rootView, btnDueDate,
          btnSaveSavingGoal, etSavingRate, etTitle, flTitle, gvCategories, tvAmount);
    }
    // id still holds the value set just before the failed lookup, so the resource name reported
    // matches that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
