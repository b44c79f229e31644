/*
 * Lists templates in a dialog and passes the one the user taps to a listener. newInstance sorts
 * the given list and stores it as an array in the arguments. onCreate turns that array back into a
 * list, and onCreateDialog shows it through an adapter in the same order. Because the order
 * matches, a tapped row position indexes straight into mContent. Either a tap or Cancel closes the
 * dialog.
 */
package de.belsatia.meinbudget.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.ui.adapter.TemplateDialogAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TemplateDialogFragment extends DialogFragment {

    /**
     * Callback for the host; it receives the template at the tapped row.
     */
    public interface OnTemplateListener {
        void onTemplateSelected(TemplateWrapper selectedTemplate);
    }

    private static final String TAG = TemplateDialogFragment.class.getName();

    private static final String ARGS_CONTENT = "args.content";

    // template wrapper list populated in onCreate
    private List<TemplateWrapper> mContent;

    /**
     * Held only on this instance, not in the arguments. After the fragment is recreated it stays
     * null until setListener is called again, and with no listener a tap only dismisses.
     */
    private OnTemplateListener mListener;

    public static TemplateDialogFragment newInstance(List<TemplateWrapper> content) {
        Bundle args = new Bundle();
        // Sorts the caller's own list in place by TemplateWrapper's natural order before it is
        // stored.
        Collections.sort(content);
        // bundle expects array
        args.putSerializable(ARGS_CONTENT, content.toArray(new TemplateWrapper[]{}));
        TemplateDialogFragment fragment = new TemplateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TemplateDialogFragment() {
        // empty constructor needed
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arrays.asList gives a fixed-size list backed by the array and keeps the sorted order.
        // The arguments must have been set by newInstance.
        mContent = Arrays.asList((TemplateWrapper[]) getArguments().getSerializable(ARGS_CONTENT));
    }

    public void setListener(OnTemplateListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_listview, null);

        TextView tvTitle = dialogLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.template_dialog_title));

        ListView lvContent = dialogLayout.findViewById(R.id.listView);
        TemplateDialogAdapter adapter = new TemplateDialogAdapter(this, mContent);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick(position:" + position + ")");
                if(mListener != null){
                    // position comes from the adapter built over the same mContent, so it is a
                    // valid index into it.
                    mListener.onTemplateSelected(mContent.get(position));
                }
                dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        builder.setView(dialogLayout);

        return builder.create();
    }
}
