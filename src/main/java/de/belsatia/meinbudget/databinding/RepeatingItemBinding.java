/*
 * Binds one row of the repeating_item layout, giving typed, non-null access to its remove button,
 * icon, and labels for amount, name, next date, start date and type. The inflate overloads create
 * the row and pass its root to bind. bind finds every view by id, throws with the resource name of
 * the first missing one, and otherwise builds the binding, whose fields stay fixed afterwards.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class RepeatingItemBinding implements ViewBinding {
  /**
   * Root of the row, cast from the view given to bind and returned by getRoot; it must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvType;

  private RepeatingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnRemove,
      @NonNull ImageView ivIcon, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView tvNextDate, @NonNull TextView tvStartDate, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvNextDate = tvNextDate;
    this.tvStartDate = tvStartDate;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with false and added by hand, so parent may be null only when
    // attachToParent is false; passing the parent still lets it supply the row's layout params.
    View root = inflater.inflate(R.layout.repeating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order: a row missing both btn_remove and tvType reports
    // btn_remove, because the block breaks at the first null.
    missingId: {
      id = R.id.btn_remove;
      // A view found under this id but of another class throws a ClassCastException at the
      // assignment rather than being treated as missing.
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextDate;
      TextView tvNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new RepeatingItemBinding((LinearLayout) rootView, btnRemove, ivIcon, tvAmount, tvName,
          tvNextDate, tvStartDate, tvType);
    }
    // Turns the numeric id into its package:id/name form, so a missing tvNextDate produces a
    // message ending in ":id/tvNextDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
