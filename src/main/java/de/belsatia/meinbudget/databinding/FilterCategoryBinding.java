/*
 * Binds the category filter layout: a LinearLayout root with select-all and select-none buttons
 * and a ListView. Both inflate overloads inflate filter_category and call bind. bind resolves
 * btn_select_all, btn_select_none and lv_categories in that order and builds the binding only if
 * all three exist. The first missing view ends the search and is reported by resource name in a
 * NullPointerException.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class FilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnSelectNone;

  @NonNull
  public final ListView lvCategories;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FilterCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelectAll,
      @NonNull Button btnSelectNone, @NonNull ListView lvCategories) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectNone = btnSelectNone;
    this.lvCategories = lvCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to generate the root's layout params; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Example: with both buttons present but no list, id ends as R.id.lv_categories when the third
    // check breaks out of this block.
    missingId: {
      id = R.id.btn_select_all;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_select_none;
      Button btnSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNone == null) {
        break missingId;
      }

      id = R.id.lv_categories;
      ListView lvCategories = ViewBindings.findChildViewById(rootView, id);
      if (lvCategories == null) {
        break missingId;
      }

      return new FilterCategoryBinding((LinearLayout) rootView, btnSelectAll, btnSelectNone,
          lvCategories);
    }
    // For example, a missing list gives "de.belsatia.meinbudget:id/lv_categories" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
