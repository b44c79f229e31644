/*
 * Gives typed access to the six child views of view_report_row. Unlike the other bindings here,
 * inflate needs a parent: the layout is inflated straight into that parent, and the parent itself
 * becomes the binding's root. bind looks up the six ids in a fixed order and stops at the first
 * one missing.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class ViewReportRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSumNegative;

  @NonNull
  public final TextView tvSumPositive;

  private ViewReportRowBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView ivType, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView tvSumNegative, @NonNull TextView tvSumPositive) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivType = ivType;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvSumNegative = tvSumNegative;
    this.tvSumPositive = tvSumPositive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go into it and it serves as the binding's
    // root. A null parent is rejected at once with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than a separate returned view.
    inflater.inflate(R.layout.view_report_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReportRowBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When one fails, it holds the first id that was not
    // found, so later views are never searched for.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_type;
      TextView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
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

      id = R.id.tvSumNegative;
      TextView tvSumNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvSumNegative == null) {
        break missingId;
      }

      id = R.id.tvSumPositive;
      TextView tvSumPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvSumPositive == null) {
        break missingId;
      }

      return new ViewReportRowBinding(rootView, ivIcon, ivType, tvAmount, tvName, tvSumNegative,
          tvSumPositive);
    }
    // The exception names only the first missing view, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
