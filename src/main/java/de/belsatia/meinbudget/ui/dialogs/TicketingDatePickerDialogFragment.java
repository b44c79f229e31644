/*
 * Shows a date picker dialog for a ticketing entry and returns the picked date to the parent
 * fragment. The optional starting date travels through the arguments: newInstance writes it and
 * onCreate reads it. onAttach captures the parent before onCreateDialog inflates the shared date
 * layout with its repeat controls hidden. The picker starts on the given date or on today. Done
 * calls setCurrentDate on the parent with a month from 1 to 12, and Cancel just closes.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.NewTicketingFragment;
import de.belsatia.meinbudget.utils.Utils;

import java.util.Calendar;
import java.util.Map;

public class TicketingDatePickerDialogFragment extends DialogFragment {
    private DatePicker mDatePicker;

    private String mStartingDate;
    /**
     * Taken in onAttach. The positive button depends on it being a NewTicketingFragment.
     */
    private NewTicketingFragment mParent;
    private RadioGroup rgType;
    private CheckBox repeating;

    final private String TAG = DatePickerDialogFragment.class.getName();

    /**
     * A null startingDate is allowed and means the picker starts on the current date.
     */
    public static TicketingDatePickerDialogFragment newInstance(String startingDate) {
        TicketingDatePickerDialogFragment fragment = new TicketingDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("startDate", startingDate);
        fragment.setArguments(args);
        return fragment;
    }

    public TicketingDatePickerDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Works only when the dialog is shown through the child fragment manager of a
        // NewTicketingFragment. Otherwise getParentFragment returns another type and the cast
        // fails.
        mParent = (NewTicketingFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that newInstance creates. Without it, getArguments is null
        // and this call throws.
        mStartingDate = getArguments().getString("startDate");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog(" + savedInstanceState + ")");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View v = getActivity().getLayoutInflater().inflate(R.layout.date_picker_dialog, null);

        // don't need this here
        repeating = v.findViewById(R.id.cb_repeating);
        // The repeating checkbox and interval section belong to the shared layout but are hidden
        // in this dialog.
        repeating.setVisibility(View.GONE);
        ConstraintLayout layoutIntervall = v.findViewById(R.id.layout_intervall);
        layoutIntervall.setVisibility(View.GONE);

        Calendar defaultdate = Calendar.getInstance();

        int year, month, day;
        if(mStartingDate == null) {
            year = defaultdate.get(Calendar.YEAR);
            // Calendar months are 0-based like the picker's, so they are passed through unchanged.
            month = defaultdate.get(Calendar.MONTH);
            day = defaultdate.get(Calendar.DAY_OF_MONTH);
        } else {
            // The parsed month is taken as 1-based. For example, 12 becomes picker month 11, which
            // is December.
            Map<String, Integer> parsedDate = Utils.parseDate(mStartingDate);

            year = parsedDate.get("year");
            // Android DatePicker counts the months from 0 to 11
            month = parsedDate.get("month") - 1;
            day = parsedDate.get("day");
        }

        Log.d(TAG, "date: " + year + "," + month + "," + day);

        mDatePicker = v.findViewById(R.id.date_picker);
        mDatePicker.updateDate(year, month, day);

        builder.setView(v);

        builder.setPositiveButton(R.string.dialog_done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Android DatePicker counts the months from 0 to 11
                // we need to add 1 to get one(janurary) to twelve(december)
                int year, month, day;
                year = mDatePicker.getYear();
                month = mDatePicker.getMonth() + 1;
                day = mDatePicker.getDayOfMonth();

                // getMonth is 0-based, so picking December 1 sends month 12 and day 1.
                mParent.setCurrentDate(year, month, day);
                TicketingDatePickerDialogFragment.this.dismiss();
            }
        });

        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TicketingDatePickerDialogFragment.this.dismiss();
            }
        });

        return builder.create();
    }
}
