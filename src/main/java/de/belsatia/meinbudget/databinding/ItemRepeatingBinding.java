/*
 * Gives typed access to the views of the item_repeating layout, so callers do not have to look
 * them up by id. A caller either inflates the layout, which passes the new root straight to bind,
 * or hands an already inflated root to bind. bind looks up six child views by id in a fixed order
 * and throws as soon as one is absent. It builds an instance only when all six are found, so every
 * field of a returned binding is non-null and never changes.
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

public final class ItemRepeatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvIntervalSince;

  @NonNull
  public final TextView tvNextDate;

  @NonNull
  public final TextView tvTitle;

  private ItemRepeatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRemove, @NonNull AppCompatImageView ivLogo,
      @NonNull TextView tvAmount, @NonNull TextView tvIntervalSince, @NonNull TextView tvNextDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivLogo = ivLogo;
    this.tvAmount = tvAmount;
    this.tvIntervalSince = tvIntervalSince;
    this.tvNextDate = tvNextDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns parent instead of
    // the inflated root, and bind needs the root. Giving parent still lets the root get layout
    // params that suit it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_repeating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the missing
    // view. For example, if tvNextDate is absent, the first four lookups pass, the fifth breaks,
    // and id holds R.id.tvNextDate.
    missingId: {
      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvIntervalSince;
      TextView tvIntervalSince = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalSince == null) {
        break missingId;
      }

      id = R.id.tvNextDate;
      TextView tvNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemRepeatingBinding((ConstraintLayout) rootView, btnRemove, ivLogo, tvAmount,
          tvIntervalSince, tvNextDate, tvTitle);
    }
    // getResourceName returns the package:type/entry form, such as a name ending in id/tvNextDate,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
