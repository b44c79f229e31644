/*
 * Binds the icon_list layout: inflate builds the tree and hands it to bind, which finds the two
 * LinearLayouts row1 and row2 below a LinearLayout root. bind checks row1 before row2. If either
 * is missing, it throws a NullPointerException naming the resource of the first missing ID.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class IconListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  private IconListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2) {
    this.rootView = rootView;
    this.row1 = row1;
    this.row2 = row2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never lets the inflater attach, so root is the layout's own top view. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The root cast throws a ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new IconListBinding((LinearLayout) rootView, row1, row2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
