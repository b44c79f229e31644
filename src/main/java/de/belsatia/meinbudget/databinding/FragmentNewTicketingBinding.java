/*
 * Binds the new-ticketing layout, exposing its date and save buttons, logo image, amount input and
 * two text labels as typed final fields. The flow is the same in every binding: inflate produces
 * the tree, and bind resolves the six children by id in a fixed order. The constructor is called
 * only once every child is found; otherwise a NullPointerException carries the missing id's
 * resource name. getRoot returns the layout's top view, which must be a ConstraintLayout for
 * bind's cast to succeed.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class FragmentNewTicketingBinding implements ViewBinding {
  /**
   * Not public like the child fields; callers obtain it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDate;

  @NonNull
  public final Button btnSaveTicketing;

  /**
   * Typed as AppCompatImageView, so the layout's view under this id must be that class or a
   * subclass, or assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final EditText tvAmount;

  @NonNull
  public final TextView tvNominalRate;

  @NonNull
  public final TextView tvTitleSavingGoal;

  /**
   * Only bind calls this, and only with references it has already checked for null.
   */
  private FragmentNewTicketingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDate,
      @NonNull Button btnSaveTicketing, @NonNull AppCompatImageView ivLogo,
      @NonNull EditText tvAmount, @NonNull TextView tvNominalRate,
      @NonNull TextView tvTitleSavingGoal) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnSaveTicketing = btnSaveTicketing;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvNominalRate = tvNominalRate;
    this.tvTitleSavingGoal = tvTitleSavingGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no attach is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. It is added to parent separately, and only when
    // attachToParent is true, in which case parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_ticketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips the return and falls through to the error path. For
    // example, if tvNominalRate is absent, id holds its value, tvTitleSavingGoal is never looked
    // up, and the exception names tvNominalRate.
    missingId: {
      id = R.id.btnDate;
      Button btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnSaveTicketing;
      Button btnSaveTicketing = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTicketing == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvNominalRate;
      // findChildViewById is generic, so the TextView type here comes from the declared variable
      // rather than from any runtime check before assignment.
      TextView tvNominalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalRate == null) {
        break missingId;
      }

      id = R.id.tvTitleSavingGoal;
      TextView tvTitleSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSavingGoal == null) {
        break missingId;
      }

      // All six lookups succeeded when control gets here, so each argument is non-null.
      return new FragmentNewTicketingBinding((ConstraintLayout) rootView, btnDate, btnSaveTicketing,
          ivLogo, tvAmount, tvNominalRate, tvTitleSavingGoal);
    }
    // Converting the id to its resource name makes the exception readable instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
