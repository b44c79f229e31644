/*
 * Shows a dialog in which the user picks a date and, optionally, a repeat interval in months, then
 * passes both to the parent fragment. onCreate reads the arguments written by newInstance,
 * onCreateDialog builds the views, and onResume attaches the real Done handler so the dialog stays
 * open when the date check fails. The interval lives in mRepeatingInterval, which setIntervall,
 * the checkbox listener and the child interval picker's listener all write; 0 means no repetition.
 * onAttach casts getParentFragment() to NewBalanceFragment, so the dialog is meant to be shown
 * with that fragment as its parent.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.NewBalanceFragment;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Utils;

import java.util.Calendar;
import java.util.Map;

import org.joda.time.DateTime;

public class DatePickerDialogFragment extends DialogFragment {

    private final String TAG = DatePickerDialogFragment.class.getName();

    private Calendar mCalendar;
    private NewBalanceFragment mParent;
    private CheckBox mCBRepeating;
    private boolean mRepeatingActive;
    private DatePicker mDatePicker;
    private String mStartingDate;
    private int mRepeatingInterval;
    private ConstraintLayout layoutInterval;
    private TextView tvEvery;
    private TextView tvMonths;
    private Button btnInterval;

    /**
     * The flag is stored as 1 or 0, and onCreate turns it back into a boolean. A null Boolean
     * would throw when unboxed here.
     */
    public static DatePickerDialogFragment newInstance(String date, int interval, Boolean isRepeatingActive) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("startDate", date);
        args.putInt("repeatingActive", isRepeatingActive ? 1 : 0);
        args.putInt("repeatingInterval", interval);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParent = (NewBalanceFragment) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartingDate = getArguments().getString("startDate");
        mRepeatingActive = getArguments().getInt("repeatingActive") == 1;
        // The default of 1 applies only when the key is absent. newInstance always writes the key,
        // so a passed 0 is kept.
        mRepeatingInterval = getArguments().getInt("repeatingInterval", 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog(" + savedInstanceState + ")");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.date_picker_dialog, null);
        mCBRepeating = v.findViewById(R.id.cb_repeating);

        layoutInterval = v.findViewById(R.id.layout_intervall);
        tvEvery = v.findViewById(R.id.tv_every);
        tvMonths = v.findViewById(R.id.tv_months);
        btnInterval = v.findViewById(R.id.btn_interval);
        btnInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntervalPicker();
            }
        });

        // The box starts checked when a nonzero interval was passed. If repeating is not active,
        // the box is disabled and the interval controls stay disabled whatever its state.
        mCBRepeating.setChecked(mRepeatingInterval!=0);
        if (!mRepeatingActive)
            mCBRepeating.setEnabled(false);
        // Besides enabling the controls, this replaces an interval of 0 with 1. For example, 0
        // passed in leaves the box unchecked, and the button then shows 1 with the singular label.
        setChooseIntervalEnabled(mCBRepeating.isChecked() && mRepeatingActive);

        // By now a 0 has already become 1, so this refreshes the button and label for the current
        // value.
        if(mRepeatingInterval!=0){
            setIntervall(mRepeatingInterval);
        }

        // Unchecking keeps the chosen interval on screen. It is zeroed only when Done is pressed
        // with the box unchecked.
        mCBRepeating.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setChooseIntervalEnabled(isChecked);
            setIntervall(mRepeatingInterval);
        });

        // Instance the calendar and DatePicker with initial date
        mCalendar = Calendar.getInstance();
        int year, month, day;
        if (mStartingDate == null) {
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            Map<String, Integer> dateInfo = Utils.parseDate(mStartingDate);
            year = dateInfo.get("year");
            // The parsed month is treated as 1-based, while DatePicker months are 0-based. For
            // example, 3 becomes 2.
            month = dateInfo.get("month") - 1;
            day = dateInfo.get("day");
        }
        Log.d(TAG, "date: " + year + "," + month + "," + day);

        mDatePicker = v.findViewById(R.id.date_picker);
        mDatePicker.updateDate(year, month, day);
        builder.setView(v);
        // The empty handler only makes the button exist. onResume replaces its click listener so a
        // failed check does not close the dialog.
        builder.setPositiveButton(R.string.dialog_done, (dialog, which) -> {
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's buttons can be fetched only once the dialog is shown, which has happened by
        // onResume.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {

                // An unchecked box reports the date as non-repeating, with interval 0.
                if(!mCBRepeating.isChecked()){
                    mRepeatingInterval = 0;
                }
                int year = mDatePicker.getYear();
                // The month goes back to 1-based for dateInRange and for the parent.
                int month = mDatePicker.getMonth() + 1;
                int day = mDatePicker.getDayOfMonth();
                Log.d(TAG, "current month: " + mCalendar.get(Calendar.MONTH) + " picker: " + month);

                // When the check fails, an error dialog is shown on top and the date dialog stays
                // open for another choice.
                if (!dateInRange(month, year)) {

                    // check for maximum 3 months in the future
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.future_date_error_title)
                            .setMessage(getString(R.string.future_date_error_message, Constants.MAXIMAL_FUTURE_MONTHS))
                            .setPositiveButton(R.string.dialog_ok, null)
                            .show();

                } else {

                    Log.d(TAG,"Interval: " + mRepeatingInterval);
                    // This is the only path that hands a date to the parent, and it closes the
                    // dialog afterwards.
                    mParent.setCurrentDate(year, month, day, mRepeatingInterval);


                    dismiss();
                }

            });
        }
    }

    /**
     * check if selected date is in the range of current date + 3 months
     *
     * @param month selected month
     * @param year  selected year
     * @return true if the selected month lies before the fourth month after the current one
     */
    private boolean dateInRange(int month, int year) {
        DateTime currentMonthPlus3 = new DateTime();
        // The cutoff is midnight on the first day of the month four months ahead. If the current
        // month is November, that is the first of March. The candidate keeps today's day and time
        // but takes the picked year and month, so only month and year decide: February passes and
        // March fails.
        currentMonthPlus3 = currentMonthPlus3.plusMonths(4).withDayOfMonth(1).withMillisOfDay(0);
        return new DateTime().withYear(year).withMonthOfYear(month).isBefore(currentMonthPlus3);
    }

    /**
     * The button shows the number. The label switches to plural above 1 and to singular at exactly
     * 1, and values below 1 leave the label unchanged.
     */
    private void setIntervall(int interval){
        btnInterval.setText(interval+"");
        if(interval > 1) {
            tvMonths.setText(getResources().getText(R.string.repeating_months_plural));
        }else if(interval == 1){
            tvMonths.setText(getResources().getText(R.string.repeating_months_singular));
        }

        //set interval
        mRepeatingInterval = interval;
    }

    ////////////////////////////////////
    // dialogs and listeners
    ////////////////////////////////////

    private void showIntervalPicker() {
        // The child picker opens at the current interval, and its result returns through
        // mDialogListener into setIntervall.
        IntervalPickerDialogFragment intervalPicker = IntervalPickerDialogFragment.newInstance(mRepeatingInterval);
        intervalPicker.setListener(mDialogListener);
        intervalPicker.show(getChildFragmentManager(), "interval-picker");
    }

    private final IntervalPickerDialogFragment.OnIntervalSetListener mDialogListener = new IntervalPickerDialogFragment.OnIntervalSetListener() {
        @Override
        public void onIntervalSet(int interval) {
            setIntervall(interval);
        }
    };

    /**
     * Enables or disables the interval button and its labels.
     */
    private void setChooseIntervalEnabled(boolean enable){
        // A 0 is replaced by 1 so the button never shows 0 while the box is being toggled.
        if(mRepeatingInterval==0)
            setIntervall(1);
        btnInterval.setEnabled(enable);

        // Change TextViews text color
        if (!enable) {
            // Disabled labels use the hint color and enabled ones use white.
            tvEvery.setTextColor(getResources().getColor(R.color.hint_color));
            tvMonths.setTextColor(getResources().getColor(R.color.hint_color));
        } else {
            tvEvery.setTextColor(getResources().getColor(R.color.white));
            tvMonths.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
