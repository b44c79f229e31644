/*
 * Wraps the view tree of the new_ticketing layout so callers get typed, non-null references to its
 * date and template buttons, edit button, numeric keypad (ten digit keys plus backspace and
 * plus/minus), title field, icon grid and text labels. Either inflate overload builds the tree and
 * passes its root to bind. A caller that already has the tree calls bind directly. bind resolves
 * every child by id and only then creates the instance through the private constructor, so once an
 * object exists all of its fields are set and never change.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.view.BalanceEditText;

public final class NewTicketingBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view handed to bind; getRoot returns it so a caller can
   * use it as content or add it to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDate;

  @NonNull
  public final ImageButton btnEdit;

  /**
   * The keypad keys are separate fields in the order 0 to 9, then backspace and plus/minus,
   * matching the order bind looks them up in.
   */
  @NonNull
  public final ImageButton btnNumpad0;

  @NonNull
  public final ImageButton btnNumpad1;

  @NonNull
  public final ImageButton btnNumpad2;

  @NonNull
  public final ImageButton btnNumpad3;

  @NonNull
  public final ImageButton btnNumpad4;

  @NonNull
  public final ImageButton btnNumpad5;

  @NonNull
  public final ImageButton btnNumpad6;

  @NonNull
  public final ImageButton btnNumpad7;

  @NonNull
  public final ImageButton btnNumpad8;

  @NonNull
  public final ImageButton btnNumpad9;

  @NonNull
  public final ImageButton btnNumpadBackspace;

  @NonNull
  public final ImageButton btnNumpadPlusMinus;

  @NonNull
  public final Button btnTemplate;

  /**
   * Typed as the app's BalanceEditText, so bind needs the view with id et_title to be that class
   * or a subclass of it.
   */
  @NonNull
  public final BalanceEditText etTitle;

  @NonNull
  public final GridLayout iconContainer;

  @NonNull
  public final LinearLayout llDateTemplate;

  @NonNull
  public final TextView savinggoalTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalanceType;

  private NewTicketingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDate,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnNumpad0,
      @NonNull ImageButton btnNumpad1, @NonNull ImageButton btnNumpad2,
      @NonNull ImageButton btnNumpad3, @NonNull ImageButton btnNumpad4,
      @NonNull ImageButton btnNumpad5, @NonNull ImageButton btnNumpad6,
      @NonNull ImageButton btnNumpad7, @NonNull ImageButton btnNumpad8,
      @NonNull ImageButton btnNumpad9, @NonNull ImageButton btnNumpadBackspace,
      @NonNull ImageButton btnNumpadPlusMinus, @NonNull Button btnTemplate,
      @NonNull BalanceEditText etTitle, @NonNull GridLayout iconContainer,
      @NonNull LinearLayout llDateTemplate, @NonNull TextView savinggoalTitle,
      @NonNull TextView textView, @NonNull TextView tvAmount, @NonNull TextView tvBalanceType) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnEdit = btnEdit;
    this.btnNumpad0 = btnNumpad0;
    this.btnNumpad1 = btnNumpad1;
    this.btnNumpad2 = btnNumpad2;
    this.btnNumpad3 = btnNumpad3;
    this.btnNumpad4 = btnNumpad4;
    this.btnNumpad5 = btnNumpad5;
    this.btnNumpad6 = btnNumpad6;
    this.btnNumpad7 = btnNumpad7;
    this.btnNumpad8 = btnNumpad8;
    this.btnNumpad9 = btnNumpad9;
    this.btnNumpadBackspace = btnNumpadBackspace;
    this.btnNumpadPlusMinus = btnNumpadPlusMinus;
    this.btnTemplate = btnTemplate;
    this.etTitle = etTitle;
    this.iconContainer = iconContainer;
    this.llDateTemplate = llDateTemplate;
    this.savinggoalTitle = savinggoalTitle;
    this.textView = textView;
    this.tvAmount = tvAmount;
    this.tvBalanceType = tvBalanceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTicketingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes from XML are not turned into layout
    // params, so whoever adds the root to a container later decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTicketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately still lets the parent supply layout
    // params, while inflate returns the layout's root itself rather than the parent; if
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_ticketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTicketingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup jumps to the error code after this block while id still holds the id just
    // searched for; lookups run in a fixed order, so if btn_date and btn_edit are both absent, the
    // error names btn_date.
    missingId: {
      id = R.id.btn_date;
      // findChildViewById looks for the id among the descendants of rootView, and the result is
      // assigned to the declared type, so a view with this id but of another class fails with a
      // ClassCastException here instead of counting as missing.
      Button btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_numpad_0;
      ImageButton btnNumpad0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad0 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_1;
      ImageButton btnNumpad1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad1 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_2;
      ImageButton btnNumpad2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad2 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_3;
      ImageButton btnNumpad3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad3 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_4;
      ImageButton btnNumpad4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad4 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_5;
      ImageButton btnNumpad5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad5 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_6;
      ImageButton btnNumpad6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad6 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_7;
      ImageButton btnNumpad7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad7 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_8;
      ImageButton btnNumpad8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad8 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_9;
      ImageButton btnNumpad9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad9 == null) {
        break missingId;
      }

      id = R.id.btn_numpad_backspace;
      ImageButton btnNumpadBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpadBackspace == null) {
        break missingId;
      }

      id = R.id.btn_numpad_plus_minus;
      ImageButton btnNumpadPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpadPlusMinus == null) {
        break missingId;
      }

      id = R.id.btn_template;
      Button btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.et_title;
      // Same lookup, but a plain EditText under et_title would throw a ClassCastException at this
      // assignment.
      BalanceEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      GridLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ll_date_template;
      LinearLayout llDateTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llDateTemplate == null) {
        break missingId;
      }

      id = R.id.savinggoal_title;
      TextView savinggoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (savinggoalTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance_type;
      TextView tvBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceType == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view; the cast also needs the layout's root to
      // be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new NewTicketingBinding((RelativeLayout) rootView, btnDate, btnEdit, btnNumpad0,
          btnNumpad1, btnNumpad2, btnNumpad3, btnNumpad4, btnNumpad5, btnNumpad6, btnNumpad7,
          btnNumpad8, btnNumpad9, btnNumpadBackspace, btnNumpadPlusMinus, btnTemplate, etTitle,
          iconContainer, llDateTemplate, savinggoalTitle, textView, tvAmount, tvBalanceType);
    }
    // getResourceName turns the numeric id into the package:id/name form, so a missing tv_amount
    // yields "Missing required view with ID: " followed by the app package and ":id/tv_amount",
    // and the mismatch shows up at bind time instead of at first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
