/*
 * Shows a dialog with a NumberPicker for a repeat interval of 1 to 12 months, starting from the
 * value given to newInstance. Each change updates mInterval and the singular or plural label. Done
 * passes mInterval to the listener set with setListener, while Cancel reports nothing.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;

public class IntervalPickerDialogFragment extends DialogFragment {

    private static final String TAG = IntervalPickerDialogFragment.class.getName();

    private static final String ARGS_INTERVAL = "args.interval";

    private OnIntervalSetListener mOnIntervalSetListener;

    NumberPicker numberPicker;
    TextView tvEvery, tvMonths;

    private int mInterval;

    public static IntervalPickerDialogFragment newInstance(int interval) {
        Bundle args = new Bundle();
        args.putInt(ARGS_INTERVAL, interval);
        IntervalPickerDialogFragment fragment = new IntervalPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterval = getArguments().getInt(ARGS_INTERVAL);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_interval, null);

        numberPicker = view.findViewById(R.id.picker_intervall);
        // The range is set before setValue so the starting value is placed within 1 to 12.
        numberPicker.setMaxValue(12);
        numberPicker.setMinValue(1);
        numberPicker.setValue(mInterval);
        tvEvery = view.findViewById(R.id.tv_every);
        tvMonths = view.findViewById(R.id.tv_months);
        // Passing 1 as the old value switches the label to plural when the starting interval is
        // above 1. At 1 the layout's own text stays.
        changeText(1, mInterval);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mInterval = newVal;
                changeText(oldVal, newVal);
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.dialog_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mOnIntervalSetListener != null) {
                    // With no listener set, the chosen value is dropped.
                    mOnIntervalSetListener.onIntervalSet(mInterval);
                }
                dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });


        builder.setView(view);
        return builder.create();
    }

    /**
     * The label changes only when the value crosses 1, so it depends on the label already matching
     * oldVal. For example, 1→2 sets plural, 2→3 changes nothing, and 3→1 sets singular.
     */
    private void changeText(int oldVal, int newVal){
        if(oldVal==1 && newVal>1) {
            tvMonths.setText(getResources().getText(R.string.repeating_months_plural));
        }else if(oldVal>1 && newVal==1){
            tvMonths.setText(getResources().getText(R.string.repeating_months_singular));
        }
    }

    public void setListener(OnIntervalSetListener listener){
        mOnIntervalSetListener = listener;
    }

    public interface OnIntervalSetListener {
        void onIntervalSet(int interval);
    }
}
