/*
 * Builds and shows a dialog that asks whether a changed repeating entry should be updated
 * retroactively or only from now on. The message depends on whether the name, the amount or both
 * differ, and the answer goes to the given listener.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import de.belsatia.meinbudget.R;

public class RepeatingChangedDialogHelper {
    public static final String TAG = "RepeatingChangedDialogHelper";

    public static void showDialog(Context context, String oldValue, String newValue, String oldName, String newName, RepeatingChangedDialogListener mListener) {
        // The values are compared as strings. oldValue and oldName must not be null.
        boolean amountChanged = !oldValue.equals(newValue);
        boolean nameChanged = !oldName.equals(newName);
        boolean bothChanged = nameChanged && amountChanged;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.repeating_changed_dialog_title));
        String message;
        // If only the amount changed, for example "5" to "7" with the same name, the amount
        // message is used. It is also used when nothing changed.
        if (bothChanged) {
            message = String.format(context.getString(R.string.repeating_changed_dialog_message_name_both), oldName, newName, oldValue, newValue);
        } else if (nameChanged) {
            message = String.format(context.getString(R.string.repeating_changed_dialog_message_name), oldName, newName);
        } else {
            message = String.format(context.getString(R.string.repeating_changed_dialog_message_amount), oldValue, newValue);
        }

        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.repeating_changed_retroactively), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called without a null check, so the caller must pass one.
                mListener.changeRetroactively();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.repeating_changed_from_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.changeFromNow();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    // listener
    public interface RepeatingChangedDialogListener {
        /**
         * Called when the positive button is pressed.
         */
        public void changeRetroactively();

        /**
         * Called when the negative button is pressed.
         */
        public void changeFromNow();
    }
}
