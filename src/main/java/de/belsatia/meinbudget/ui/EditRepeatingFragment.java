/*
 * onCreate seeds the parent's current date, amount in cents and category from the passed
 * BalanceWrapper. setup fills the title and amount and wires the save button. Saving validates and
 * picks a name, then chooses a path. If the balance repeats and its amount or name changed, a
 * dialog decides between a retroactive change and a change from today. If only the date changed,
 * the like balances are removed first. Every path ends in updateChanges, which notifies the
 * listener and returns to the previous fragment.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.dialogs.RepeatingChangedDialogHelper;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.EditRepeatingFragmentViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edit a repeating balance and write the changes back into the database.
 * Shows a dialog on how to handle past repeated balances, if relevant fields get changed.
 */
public class EditRepeatingFragment extends NewRepeatingFragment {

	private static final String TAG = EditRepeatingFragment.class.getName();
	private EditRepeatingFragmentViewModel mViewModel;

	private static final String ARGS_BALANCEWRAPPER = "args.balancewrapper";

	/**
	 * Holds the stored values; updateBalance compares the edited fields against it.
	 */
	private BalanceWrapper mBalanceWrapper;
	private IBalancesChangedListener overviewListener;

	/**
	 * The interval position and balance type are stored under the parent's keys, so the parent
	 * form can read them.
	 */
	public static EditRepeatingFragment newInstance(BalanceWrapper balanceWrapper, int previousIntervalPosition, IBalancesChangedListener listener) {
		Bundle args = new Bundle();
		args.putSerializable(ARGS_BALANCEWRAPPER, balanceWrapper);
		args.putInt(ARGS_INTERVAL, previousIntervalPosition);
		args.putSerializable(ARGS_BALANCETYPE, balanceWrapper.getBalanceType());

		EditRepeatingFragment fragment = new EditRepeatingFragment();
		fragment.setArguments(args);
		fragment.overviewListener = listener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Read before super.onCreate; the current fields are assigned afterwards and so replace
		// any values set during super.onCreate.
		mBalanceWrapper = (BalanceWrapper) getArguments().getSerializable(ARGS_BALANCEWRAPPER);

		super.onCreate(savedInstanceState);

		mCurrentDate = mBalanceWrapper.getDate();
		// The amount is kept in cents: 12.34 becomes 1234.
		mCurrentAmount = Math.round(mBalanceWrapper.getAmount() * 100);
		mCurrentCategory = mBalanceWrapper.getCategory().getID();
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		super.setup(v, savedInstanceState);

		mViewModel = new ViewModelProvider(this).get(EditRepeatingFragmentViewModel.class);
		mViewModel.init(getActivity());

		mETTitle.setText(mBalanceWrapper.getName());
		mTVAmount.setText(Utils.budgetAsString(mBalanceWrapper.getAmount()));

		btnSaveBalance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateBalance();
			}
		});
	}

	private void updateBalance() {
		if (checkValues()) {
			String currentName = mETTitle.getText().toString();
			// An empty title falls back to the name of the selected category.
			String finalName = currentName.equals("") ? findCategoryByID(mCurrentCategory).getName() : currentName;

			// With an interval of 0, no dialog or removal happens and the balance is updated
			// directly.
			if (mRepeatingInterval != 0) {
				// Cents are turned back into units for comparison: 1234 / 100f equals a stored
				// 12.34, so only a real amount or name change opens the dialog.
				if (mBalanceWrapper.getAmount() != mCurrentAmount / 100f || !mBalanceWrapper.getName().equals(finalName)) {

					RepeatingChangedDialogHelper.showDialog(getActivity(), Utils.budgetAsString(mBalanceWrapper.getAmount()), Utils.budgetAsString(mCurrentAmount / 100f),
							mBalanceWrapper.getName(), finalName, new RepeatingChangedDialogHelper.RepeatingChangedDialogListener() {
								@Override
								public void changeRetroactively() {
									finishWithPastRepeating(finalName, Boolean.FALSE);
								}

								@Override
								public void changeFromNow() {
									// Today's date, formatted with Utils.DATE_FORMAT, becomes both
									// the edited date and the wrapper's date before removal, and
									// true is passed.
									SimpleDateFormat sdf = new SimpleDateFormat(Utils.DATE_FORMAT, Locale.getDefault());
									mCurrentDate = sdf.format(Calendar.getInstance().getTime());
									mBalanceWrapper.setDate(mCurrentDate);
									finishWithPastRepeating(finalName, true);
								}
							});
				} else if (!mBalanceWrapper.getDate().equals(mCurrentDate)) {
					// A date change alone takes the same removal path as the retroactive choice,
					// with no dialog.
					finishWithPastRepeating(finalName, Boolean.FALSE);
				} else {
					updateChanges(finalName);
				}
			} else {
				updateChanges(finalName);
			}
		}
	}


	private void finishWithPastRepeating(String finalName, Boolean changeForThis) {
		// afterwards update the changes
		mViewModel.removeLikewiseBalance(mBalanceWrapper, changeForThis, result -> updateChanges(finalName));
	}

	private void updateChanges(String finalName) {
		// The amount is passed in cents here, together with the interval.
		mViewModel.updateBalance(mBalanceWrapper, mCurrentBalanceType, finalName, mCurrentDate, mCurrentAmount,
				mCurrentCategory, mRepeatingInterval,
				result -> {
					if (overviewListener != null)
						overviewListener.onBalancesChanged();
					Utils.closeKeyboard(getActivity());
					mFragmentHelper.openLastFragment();
				});
	}
}
