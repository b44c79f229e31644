/*
 * Gives typed access to the seven child views of the item_saving_goal layout, so callers skip
 * their own id lookups. Both inflate overloads build the view tree and pass its root to bind. A
 * caller that already holds a root calls bind directly. bind checks the views one by one and fails
 * at the first missing id. So a returned binding always has every field set, and a broken layout
 * is caught at bind time rather than when a field is first used.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ItemSavingGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogoSavingGoal;

  @NonNull
  public final TextView tvAmountSavingGoal;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvSavingsRate;

  @NonNull
  public final TextView tvSumSavings;

  @NonNull
  public final TextView tvTitleSavingGoal;

  /**
   * Typed only as View, so bind accepts any widget class carrying this id. Code that needs a
   * subtype has to cast it.
   */
  @NonNull
  public final View viewClipDrawable;

  private ItemSavingGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogoSavingGoal, @NonNull TextView tvAmountSavingGoal,
      @NonNull TextView tvDueDate, @NonNull TextView tvSavingsRate, @NonNull TextView tvSumSavings,
      @NonNull TextView tvTitleSavingGoal, @NonNull View viewClipDrawable) {
    this.rootView = rootView;
    this.ivLogoSavingGoal = ivLogoSavingGoal;
    this.tvAmountSavingGoal = tvAmountSavingGoal;
    this.tvDueDate = tvDueDate;
    this.tvSavingsRate = tvSavingsRate;
    this.tvSumSavings = tvSumSavings;
    this.tvTitleSavingGoal = tvTitleSavingGoal;
    this.viewClipDrawable = viewClipDrawable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not parent.
    // Attaching is then done by hand with addView. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_saving_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump to the error code below with id still set to
    // the id that failed. For example, a layout without tvSavingsRate passes the first three
    // lookups and breaks on the fourth, and the message then names tvSavingsRate.
    missingId: {
      id = R.id.ivLogoSavingGoal;
      AppCompatImageView ivLogoSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSavingGoal == null) {
        break missingId;
      }

      id = R.id.tvAmountSavingGoal;
      TextView tvAmountSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSavingGoal == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvSavingsRate;
      TextView tvSavingsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsRate == null) {
        break missingId;
      }

      id = R.id.tvSumSavings;
      TextView tvSumSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSumSavings == null) {
        break missingId;
      }

      id = R.id.tvTitleSavingGoal;
      TextView tvTitleSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSavingGoal == null) {
        break missingId;
      }

      // Looked up last, and as a plain View it matches whatever view has this id.
      id = R.id.viewClipDrawable;
      View viewClipDrawable = ViewBindings.findChildViewById(rootView, id);
      if (viewClipDrawable == null) {
        break missingId;
      }

      // Only reached when all seven views were found. Casting the root needs it to be a
      // ConstraintLayout.
      return new ItemSavingGoalBinding((ConstraintLayout) rootView, ivLogoSavingGoal,
          tvAmountSavingGoal, tvDueDate, tvSavingsRate, tvSumSavings, tvTitleSavingGoal,
          viewClipDrawable);
    }
    // The name comes from the id's resource entry, in package:type/entry form. It is added to the
    // message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
