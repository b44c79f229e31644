/*
 * Wraps the new-limit layout so callers reach its save button, title and amount inputs, title
 * container and category grid through typed fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and passes it to bind, which resolves each required child by id
 * and calls the private constructor only after all five were found. bind can also be used directly
 * on a tree inflated elsewhere. If any child is absent, no binding object exists and an exception
 * naming the missing id is thrown instead.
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

public final class FragmentNewLimitBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it stays private and is handed out by getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveLimit;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final GridView gvCategories;

  @NonNull
  public final EditText tvAmount;

  /**
   * Private, so bind is the only path to an instance and every field is already non-null when the
   * object exists.
   */
  private FragmentNewLimitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSaveLimit,
      @NonNull EditText etTitle, @NonNull FrameLayout flTitle, @NonNull GridView gvCategories,
      @NonNull EditText tvAmount) {
    this.rootView = rootView;
    this.btnSaveLimit = btnSaveLimit;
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
  public static FragmentNewLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. The parent still supplies layout parameters, and the view is added by hand
    // afterwards. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_new_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first id that was not found, and later ids are never searched.
    missingId: {
      id = R.id.btnSaveLimit;
      Button btnSaveLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLimit == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentNewLimitBinding((ConstraintLayout) rootView, btnSaveLimit, etTitle,
          flTitle, gvCategories, tvAmount);
    }
    // getResourceName turns the numeric id into its readable resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
