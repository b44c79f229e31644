/*
 * Gives typed access to the view_savinggoal_progressbar layout: a ConstraintLayout root holding an
 * ImageView, ivProgress. Both inflate methods end in bind. bind checks only for ivProgress and
 * throws with its resource name if it is missing.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ViewSavinggoalProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ConstraintLayout progressContainer;

  private ViewSavinggoalProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProgress, @NonNull ConstraintLayout progressContainer) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavinggoalProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSavinggoalProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, then added below only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_savinggoal_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavinggoalProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // progressContainer is the root view itself, not a separate child, so it and getRoot return
      // the same object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout progressContainer = (ConstraintLayout) rootView;

      return new ViewSavinggoalProgressbarBinding((ConstraintLayout) rootView, ivProgress,
          progressContainer);
    }
    // This is reached only when the ivProgress lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
