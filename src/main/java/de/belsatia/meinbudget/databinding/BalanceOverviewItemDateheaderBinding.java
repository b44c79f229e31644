/*
 * Binds the balance_overview_item_dateheader layout, a LinearLayout root with an ImageView and the
 * tv_date_header TextView, exposing the views as final non-null fields. inflate creates the views
 * and hands the root to bind, which checks both ids before building the holder.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class BalanceOverviewItemDateheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDateHeader;

  /**
   * Only stores the references; bind has already done all the null checks.
   */
  private BalanceOverviewItemDateheaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvDateHeader) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceOverviewItemDateheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceOverviewItemDateheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so inflate returns the header's own root. Attaching, when
    // requested, happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_overview_item_dateheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceOverviewItemDateheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If imageView is not found, id stays R.id.imageView at the break, and the header text is
      // never looked up.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_date_header;
      TextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new BalanceOverviewItemDateheaderBinding((LinearLayout) rootView, imageView,
          tvDateHeader);
    }
    // Resolves the id to its resource name, package:id/entry, so the exception names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
