/*
 * Shows a list of months and reports the one the user taps. newInstance stores the list as a
 * MonthYear array in the arguments, and onCreate reads it back. Tapping a row passes that month to
 * the listener set with setListener and closes the dialog. When requested, a reset button instead
 * reports MonthYear(-1, -1). Cancel reports nothing.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.adapter.MonthsListAdapter;
import de.belsatia.meinbudget.utils.MonthYear;

import java.util.Arrays;
import java.util.List;

public class MonthPickerDialogFragment extends DialogFragment {

    private static final String TAG = MonthPickerDialogFragment.class.getName();

    private static final String ARGS_CONTENT = "args.content";
    private static final String ARGS_HAS_RESET_MONTH_BUTTON = "args.resetMonth";

    private MonthsListAdapter mListAdapter;
    private ListView mListView;
    private OnMonthSetListener mListener;
    private List<MonthYear> mMonthsList;
    private boolean hasResetMonthButton = false;


    public static MonthPickerDialogFragment newInstance(List<MonthYear> monthsList, boolean showReset) {
        Bundle args = new Bundle();
        // An array typed MonthYear[] lets onCreate cast the stored Serializable straight back to
        // MonthYear[].
        args.putSerializable(ARGS_CONTENT, monthsList.toArray(new MonthYear[0]));
        args.putBoolean(ARGS_HAS_RESET_MONTH_BUTTON, showReset);
        MonthPickerDialogFragment fragment = new MonthPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arrays.asList gives a fixed-size list backed by the restored array, and it is used
            // only for reading.
            mMonthsList = Arrays.asList((MonthYear[]) getArguments().getSerializable(ARGS_CONTENT));
            hasResetMonthButton = getArguments().getBoolean(ARGS_HAS_RESET_MONTH_BUTTON);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_listview, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.month_picker_title));

        mListView = view.findViewById(R.id.listView);

        mListAdapter = new MonthsListAdapter(getActivity(), mMonthsList);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mListener != null) {
                    // Position i is looked up in mMonthsList, the same list handed to the adapter.
                    mListener.onMonthSet(mMonthsList.get(i));
                }
                dismiss();
            }
        });
        mListView.setAdapter(mListAdapter);
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        // The neutral reset button exists only when newInstance was called with showReset true.
        if (hasResetMonthButton) {
            builder.setNeutralButton(getResources().getString(R.string.dialog_reset_selection), (dialog, which) -> {
                if (mListener != null) {
                    // (-1, -1) stands for no month selected, and listeners must handle this value.
                    mListener.onMonthSet(new MonthYear(-1, -1));
                }
                dismiss();
            });
        }

        builder.setView(view);
        return builder.create();
    }

    public void setListener(OnMonthSetListener listener) {
        mListener = listener;
    }

    public interface OnMonthSetListener {
        void onMonthSet(MonthYear month);
    }
}
