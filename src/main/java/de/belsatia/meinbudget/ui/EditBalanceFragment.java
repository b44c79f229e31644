/*
 * Reuses the NewBalanceFragment form to edit an existing balance passed in the arguments. onCreate
 * reads the balance and then overwrites the form's current date, amount and category with its
 * values. setup fills in the title and amount and replaces the save button's handler with an
 * update through EditBalanceFragmentViewModel. Saving and deleting from the options menu both
 * notify the optional listener and close the fragment once the view model's callback runs.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.EditBalanceFragmentViewModel;

public class EditBalanceFragment extends NewBalanceFragment {
    
    private static final String TAG = "de.belsatia.meinbudget.ui.EditBalanceFragment";
    private static final String ARG_BALANCE_WRAPPER = "arg.balanceWrapper";
    private BalanceWrapper mBalanceWrapper;
    private EditBalanceFragmentViewModel mViewModel;
    /**
     * Set only by newInstance and not stored in the arguments, which is why each use is checked
     * for null.
     */
    private IBalancesChangedListener overviewListener;
    
    public EditBalanceFragment() {
        requestOptionMenu = true;
    }
    
    public static EditBalanceFragment newInstance(BalanceWrapper balance, int searchInterval, IBalancesChangedListener listener) {
        Bundle args = new Bundle();
        args.putInt(ARGS_INTERVAL, searchInterval);
        // Stored under the superclass's key, so the inherited form works with the balance's own
        // type.
        args.putSerializable(ARGS_BALANCETYPE, balance.getBalanceType());
        args.putSerializable(ARG_BALANCE_WRAPPER, balance);
        EditBalanceFragment fragment = new EditBalanceFragment();
        fragment.overviewListener = listener;
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the balance is available to any code the superclass runs
        // there.
        mBalanceWrapper = (BalanceWrapper) getArguments().getSerializable(ARG_BALANCE_WRAPPER);
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns, so the form starts from the stored balance's
        // values.
        mCurrentDate = mBalanceWrapper.getDate();
        // The amount is kept as a whole number of hundredths. For example, 12.34 becomes
        // Math.round(1234.0) = 1234.
        mCurrentAmount = Math.round(mBalanceWrapper.getAmount() * 100.0F);
        mCurrentCategory = mBalanceWrapper.getCategory().getID();
    }
    
    @Override
    void setup(View mainView, Bundle savedInstanceState) {
        // The superclass builds the views first. The handler set below replaces any click handler
        // the superclass put on btnSaveBalance.
        super.setup(mainView, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(EditBalanceFragmentViewModel.class);
        mViewModel.init(getActivity());
        mETTitle.setText(mBalanceWrapper.getName());
        mTVAmount.setText(Utils.budgetAsString(mBalanceWrapper.getAmount()));
        btnSaveBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mETTitle.getText().toString();
                // An empty title falls back to the name of the currently selected category.
                if (title.equals("")) {
                    title = findCategoryByID(mCurrentCategory).getName();
                }
                mViewModel.updateBalance(mBalanceWrapper, mCurrentBalanceType, title, mCurrentDate, mCurrentAmount,
                        mCurrentCategory, mRepeatingInterval, wrapper -> {
                            if (overviewListener != null)
                                overviewListener.onBalancesChanged();
                            closeFragment();
                        });
                
            }
        });
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_filter);
        //hide the filter item
        if (item != null) {
            item.setVisible(false);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here and consumed. Returning false for other items lets
        // other handlers take them.
        if (item.getItemId() == R.id.menu_delete) {
            mViewModel.removeBalance(mCurrentBalanceType, mBalanceWrapper, ignored -> {
                if (overviewListener != null)
                    overviewListener.onBalancesChanged();
                closeFragment();
            });
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public int getMenuId() {
        return R.menu.menu_edit_fragment;
    }
}
