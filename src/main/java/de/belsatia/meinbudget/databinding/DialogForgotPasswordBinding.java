/*
 * Holds typed references to the forgot-password dialog: a LinearLayout root, an answer EditText
 * and a security-question TextView. Callers either inflate dialog_forgot_password, which then goes
 * through bind, or pass an existing view straight to bind. bind resolves both children and throws
 * before any binding exists if either one is absent.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edAnswer;

  @NonNull
  public final TextView tvSecurityQuestion;

  /**
   * Private, so bind is the only way in, and every instance holds all three views.
   */
  private DialogForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edAnswer, @NonNull TextView tvSecurityQuestion) {
    this.rootView = rootView;
    this.edAnswer = edAnswer;
    this.tvSecurityQuestion = tvSecurityQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is attached only by the addView
    // below; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.edAnswer;
      EditText edAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edAnswer == null) {
        break missingId;
      }

      id = R.id.tvSecurityQuestion;
      TextView tvSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityQuestion == null) {
        break missingId;
      }

      return new DialogForgotPasswordBinding((LinearLayout) rootView, edAnswer,
          tvSecurityQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
