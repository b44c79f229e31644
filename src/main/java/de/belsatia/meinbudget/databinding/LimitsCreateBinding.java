/*
 * Binds the limits_create layout, whose root is a RelativeLayout, to typed fields for its category
 * container, amount input, icon grid, icon image and title. inflate builds the view tree and
 * passes the root to bind, or a caller passes an existing root to bind. bind looks up the five
 * children in a fixed order and stops with an exception at the first missing id. A binding that is
 * returned holds all five views.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class LimitsCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final EditText etAmount;

  /**
   * This is the androidx GridLayout, so the layout's view with this id must be that class and not
   * the framework GridLayout.
   */
  @NonNull
  public final GridLayout iconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private LimitsCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull EditText etAmount,
      @NonNull GridLayout iconContainer, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.etAmount = etAmount;
    this.iconContainer = iconContainer;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the inflated root and not parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.limits_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitsCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break reports exactly which view is missing. If etAmount is
    // absent, for example, only categoryContainer has been found, and the message names etAmount.
    missingId: {
      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // The layout id is icon_container while the field is iconContainer. When this view is
      // missing, the message names icon_container.
      id = R.id.icon_container;
      GridLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a RelativeLayout or the cast
      // throws.
      return new LimitsCreateBinding((RelativeLayout) rootView, categoryContainer, etAmount,
          iconContainer, ivIcon, tvTitle);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
