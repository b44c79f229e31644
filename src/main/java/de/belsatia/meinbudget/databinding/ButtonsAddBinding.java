/*
 * Binds the buttons_add layout, a LinearLayout root holding one ActionBarButton with id btn_add,
 * exposed as btnAdd. inflate creates the views, and bind checks that the button exists before
 * building the holder.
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
import de.belsatia.meinbudget.ui.view.ActionBarButton;

public final class ButtonsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarButton btnAdd;

  /**
   * Private, so a ButtonsAddBinding always holds a button that bind has found.
   */
  private ButtonsAddBinding(@NonNull LinearLayout rootView, @NonNull ActionBarButton btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the LinearLayout root is returned. With attachToParent true
    // it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.buttons_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing btn_add is the only way to reach the exception below, so
      // the message always names btn_add.
      id = R.id.btn_add;
      ActionBarButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ButtonsAddBinding((LinearLayout) rootView, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
