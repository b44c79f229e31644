/*
 * Binds the saving-goals layout: inflate builds the view tree and bind looks up an
 * AppCompatImageView, a GridView and a TextView by id. bind returns an instance only when all
 * three exist. The lookups run in field order, and the first missing view ends the search with a
 * NullPointerException that names its id.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

/**
 * Instances come only from bind, and the fields are final, so each reference is set once.
 */
public final class FragmentSavingGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final GridView gvSavingGoals;

  @NonNull
  public final TextView tvActiveSavingGoals;

  private FragmentSavingGoalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAdd, @NonNull GridView gvSavingGoals,
      @NonNull TextView tvActiveSavingGoals) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gvSavingGoals = gvSavingGoals;
    this.tvActiveSavingGoals = tvActiveSavingGoals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; parent only supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_saving_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // If the layout has gvSavingGoals but no btnAdd, id still holds R.id.btnAdd when the block
    // exits, and that name goes into the message.
    missingId: {
      id = R.id.btnAdd;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.gvSavingGoals;
      GridView gvSavingGoals = ViewBindings.findChildViewById(rootView, id);
      if (gvSavingGoals == null) {
        break missingId;
      }

      id = R.id.tvActiveSavingGoals;
      TextView tvActiveSavingGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSavingGoals == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed; a root of
      // another class fails here with ClassCastException.
      return new FragmentSavingGoalsBinding((ConstraintLayout) rootView, btnAdd, gvSavingGoals,
          tvActiveSavingGoals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException carrying the resource name, so nothing
    // half-bound is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
