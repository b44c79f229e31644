/*
 * Wraps the saving-goal detail layout so callers get typed references to its views without looking
 * each one up. inflate turns the layout resource into a view tree and hands it to bind. bind finds
 * thirteen child views by id and stores them, with the root, in final public fields. The
 * constructor is private and bind calls it only after every lookup succeeds, so an instance never
 * holds a null view. Callers read the fields directly and use getRoot to hand the tree to its
 * host.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the bound views cannot be replaced after construction.
 */
public final class FragmentSavingGoalDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are layout helpers rather than visible widgets, yet bind requires both, so removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RecyclerView rvTicketings;

  @NonNull
  public final TextView tvCurrentSavings;

  @NonNull
  public final TextView tvRateAndDueDate;

  @NonNull
  public final TextView tvSavingGoalAmount;

  @NonNull
  public final TextView tvSavingRatesPayed;

  @NonNull
  public final TextView tvTitleSavingGoal;

  @NonNull
  public final View viewClipDrawable;

  @NonNull
  public final View viewProgressInner;

  @NonNull
  public final View viewProgressOuter;

  /**
   * Only assigns the fields; all null checks happen in bind before this is called.
   */
  private FragmentSavingGoalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivLogo,
      @NonNull RecyclerView rvTicketings, @NonNull TextView tvCurrentSavings,
      @NonNull TextView tvRateAndDueDate, @NonNull TextView tvSavingGoalAmount,
      @NonNull TextView tvSavingRatesPayed, @NonNull TextView tvTitleSavingGoal,
      @NonNull View viewClipDrawable, @NonNull View viewProgressInner,
      @NonNull View viewProgressOuter) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.rvTicketings = rvTicketings;
    this.tvCurrentSavings = tvCurrentSavings;
    this.tvRateAndDueDate = tvRateAndDueDate;
    this.tvSavingGoalAmount = tvSavingGoalAmount;
    this.tvSavingRatesPayed = tvSavingRatesPayed;
    this.tvTitleSavingGoal = tvTitleSavingGoal;
    this.viewClipDrawable = viewClipDrawable;
    this.viewProgressInner = viewProgressInner;
    this.viewProgressOuter = viewProgressOuter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentSavingGoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested, so the parent only
    // supplies layout params for the root and bind always receives the layout's own root; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_saving_goal_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingGoalDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field order, so if a layout lacks both ivLogo and tvTitleSavingGoal, the
    // block exits at ivLogo and only ivLogo is reported.
    missingId: {
      id = R.id.guidelineHorizontal;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant carries the id.
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rvTicketings;
      RecyclerView rvTicketings = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketings == null) {
        break missingId;
      }

      id = R.id.tvCurrentSavings;
      TextView tvCurrentSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSavings == null) {
        break missingId;
      }

      id = R.id.tvRateAndDueDate;
      TextView tvRateAndDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRateAndDueDate == null) {
        break missingId;
      }

      id = R.id.tvSavingGoalAmount;
      TextView tvSavingGoalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingGoalAmount == null) {
        break missingId;
      }

      id = R.id.tvSavingRatesPayed;
      TextView tvSavingRatesPayed = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingRatesPayed == null) {
        break missingId;
      }

      id = R.id.tvTitleSavingGoal;
      TextView tvTitleSavingGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSavingGoal == null) {
        break missingId;
      }

      id = R.id.viewClipDrawable;
      View viewClipDrawable = ViewBindings.findChildViewById(rootView, id);
      if (viewClipDrawable == null) {
        break missingId;
      }

      id = R.id.viewProgressInner;
      View viewProgressInner = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressInner == null) {
        break missingId;
      }

      id = R.id.viewProgressOuter;
      View viewProgressOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressOuter == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; if the root passed in is not a
      // ConstraintLayout, the cast throws ClassCastException.
      return new FragmentSavingGoalDetailBinding((ConstraintLayout) rootView, guidelineHorizontal,
          guidelineVertical, ivDelete, ivLogo, rvTicketings, tvCurrentSavings, tvRateAndDueDate,
          tvSavingGoalAmount, tvSavingRatesPayed, tvTitleSavingGoal, viewClipDrawable,
          viewProgressInner, viewProgressOuter);
    }
    // Converts the numeric id left in id into its full resource name, for example
    // package:id/ivLogo, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any bound view makes bind fail at once with this message, instead of
    // failing later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
