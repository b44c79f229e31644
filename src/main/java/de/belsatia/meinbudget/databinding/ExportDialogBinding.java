/*
 * Binds the export dialog layout, whose only bound view is its RelativeLayout root. bind makes no
 * child lookups. It rejects a null view with a NullPointerException carrying the message
 * "rootView" and otherwise casts the view, which throws ClassCastException if it is not a
 * RelativeLayout.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belsatia.meinbudget.R;

public final class ExportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ExportDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate forms end in bind, so the same null and type checks apply to freshly inflated
    // views.
    View root = inflater.inflate(R.layout.export_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExportDialogBinding((RelativeLayout) rootView);
  }
}
