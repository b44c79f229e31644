/*
 * Builds the form for creating a category of one balance type: the user types a name and picks an
 * icon from a grid, and saving inserts the category straight into the database. onCreate reads the
 * balance type from the arguments, and setup wires the grid through initGridView before attaching
 * the save handler. The grid's click listener writes the chosen icon key into mCurrentIcon, which
 * the save handler reads. After a successful insert the listener is notified and the previous
 * fragment is shown again; a duplicate keeps the form open.
 */
package de.belsatia.meinbudget.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.adapter.IconListAdapter;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class NewCategoryFragment extends BaseFragment {

    protected static final String ARGS_BALANCE_TYPE = "args.balance.type";

    @SuppressWarnings("hiding")
    private static final String TAG = NewCategoryFragment.class.getName();
    protected BalanceType mBalanceType;
    protected EditText mETTitle;
    protected GridView mGVIcons;
    /**
     * The key of the chosen icon in the icon maps; it is null until a grid item is clicked, and
     * saving is refused while it is null.
     */
    protected String mCurrentIcon = null;
    protected Button btnSave;

    private IBalancesChangedListener categoryListListener;

    /**
     * The listener is kept in a field, not in the arguments, so a copy the system re-creates from
     * its arguments has none; the save handler checks for null before calling it.
     */
    public static NewCategoryFragment newInstance(BalanceType balanceType, IBalancesChangedListener categoryListListener) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCE_TYPE, balanceType);
        NewCategoryFragment newCategoryFragment = new NewCategoryFragment();
        newCategoryFragment.setArguments(args);
        newCategoryFragment.categoryListListener = categoryListListener;
        return newCategoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBalanceType = (BalanceType) getArguments().getSerializable(ARGS_BALANCE_TYPE);
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_new_category;
    }

    @Override
    void setup(View view, Bundle savedInstance) {
        mETTitle = (EditText) view.findViewById(R.id.etTitle);
        mGVIcons = (GridView) view.findViewById(R.id.gvCategoryIcons);

        initGridView();

        btnSave = (Button) view.findViewById(R.id.btnSaveCategory);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "btnSave: onClick(" + v + ")");
                final String title = mETTitle.getText().toString();

                // The checks run in order: empty name, then missing icon, then the insert. Only
                // the first failing check shows a dialog, so an empty name with no icon reports
                // just the name.
                if (title.isEmpty()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(R.string.category_dialog_missing_title);
                    alertDialog.setMessage(getString(R.string.enter_category_name));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (mCurrentIcon == null) {

                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(R.string.category_dialog_missing_icon);
                    alertDialog.setMessage(getString(R.string.set_category_icon));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    // The insert runs synchronously on the click. The listener is notified and the
                    // form closed only when the result is not RETURN_CODE_DUPLICATE.
                    int result = Core.getInstance(requireContext()).getDatabase().insertCategory(mBalanceType, title, mCurrentIcon, true, true, 0);

                    if (result == Database.RETURN_CODE_DUPLICATE) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(R.string.category_dialog_duplicate);
                        alertDialog.setMessage(getString(R.string.contains_duplicate));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        if (categoryListListener != null)
                            categoryListListener.onBalancesChanged();
                        showRateDialog();
                        Utils.closeKeyboard(getActivity());
                        mFragmentHelper.openLastFragment();
                    }

                }
            }
        });
    }

    /**
     * Fills the icon grid with the keys of the income or expense icon map that matches
     * mBalanceType. The click listener later looks up the same keys to find drawable names.
     */
    private void initGridView() {
        Set<String> keys = null;

        switch (mBalanceType) {
            case BT_INCOME:
                keys = Core.icons_income.keySet();
                break;
            case BT_EXPENSE:
                keys = Core.icons_expense.keySet();
                break;
            default:
        }

        mGVIcons.setAdapter(new IconListAdapter(getActivity(), mBalanceType, new ArrayList<>(keys)));
        mGVIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The item shown as selected. It belongs to this listener instance and starts as null,
            // so the first click has nothing to reset.
            private View lastClicked;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick");
                // Clicking the item that is already selected again changes nothing.
                if (view != lastClicked) {
                    // Each grid item's tag holds its icon key, and that key becomes the chosen
                    // icon.
                    mCurrentIcon = (String) view.getTag();
                    Map<String, String> map = null;

                    switch (mBalanceType) {
                        case BT_INCOME:
                            map = Core.icons_income;
                            break;

                        case BT_EXPENSE:
                            map = Core.icons_expense;
                            break;

                        default:
                    }

                    // Color icon of the clicked button
                    ImageView imgView = (ImageView) view;
                    // The map turns the key into a drawable name, and getIdentifier looks up that
                    // name among the drawables of Utils.PACKAGE_NAME to get the resource id shown
                    // for the selected item.
                    int selectedIconId = getResources().getIdentifier(map.get(imgView.getTag()), "drawable", Utils.PACKAGE_NAME);
                    imgView.setImageResource(selectedIconId);

                    // Reset the last clicked button, if one exists
                    if (lastClicked != null) {

                        // The white icon maps give the unselected look, so the previously selected
                        // item is switched back to its white drawable.
                        switch (mBalanceType) {
                            case BT_INCOME:
                                map = Core.icons_income_white;
                                break;
                            case BT_EXPENSE:
                                map = Core.icons_expense_white;
                        }

                        int whiteIconId = getResources().getIdentifier(map.get(lastClicked.getTag()), "drawable", Utils.PACKAGE_NAME);
                        ((ImageView) lastClicked).setImageResource(whiteIconId);
                    }

                    // Remembered so the next click on a different item can reset this one.
                    lastClicked = view;
                }
            }
        });
    }
}
