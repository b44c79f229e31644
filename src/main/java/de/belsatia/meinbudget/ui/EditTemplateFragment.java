/*
 * Edits a stored template on the parent's form. onCreate loads the TemplateWrapper from the
 * arguments and seeds the parent's amount in cents, balance type and category. setup fills the
 * title and wires save. Saving validates the input and falls back to the category name. It writes
 * the amount back in currency units, then shows the rate dialog, notifies the listener and goes
 * back.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.viewmodels.EditTemplateFragmentViewModel;

public class EditTemplateFragment extends NewTemplateFragment {

	private static final String TAG = EditTemplateFragment.class.getName();
	private EditTemplateFragmentViewModel mViewModel;

	private static final String ARGS_TEMPLATEWRAPPER = "args.templateWrapper";

	private TemplateWrapper mTemplateWrapper;
	private IBalancesChangedListener overviewListener;

	public static EditTemplateFragment newInstance(TemplateWrapper templateWrapper, IBalancesChangedListener listener) {
		Bundle args = new Bundle();
		args.putSerializable(ARGS_TEMPLATEWRAPPER, templateWrapper);
		// The balance type is also stored under the parent's key so the parent form can read it.
		args.putSerializable(ARGS_BALANCETYPE, templateWrapper.getBalanceType());

		EditTemplateFragment fragment = new EditTemplateFragment();
		fragment.setArguments(args);
		fragment.overviewListener = listener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Here super.onCreate runs first, and the fields below overwrite what it set.
		super.onCreate(savedInstanceState);

		mTemplateWrapper = (TemplateWrapper) getArguments().getSerializable(ARGS_TEMPLATEWRAPPER);

		// For example, 5.5 becomes 550 cents, and saving passes 550 / 100f = 5.5.
		mCurrentAmount = Math.round(mTemplateWrapper.getAmount() * 100);
		mCurrentBalanceType = mTemplateWrapper.getBalanceType();
		mCurrentCategory = mTemplateWrapper.getCategory().getID();
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		super.setup(v, savedInstanceState);

		mViewModel = new ViewModelProvider(this).get(EditTemplateFragmentViewModel.class);
		mViewModel.init(getActivity());
		mETTitle.setText(mTemplateWrapper.getName());

		btnSaveBalance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveEditedBalance();
			}
		});
	}

	private void saveEditedBalance() {

		if (checkValues()) {
			// get from edit fields
			String currentName = mETTitle.getText().toString();

			// overwrite name with category name, if it hasnt been filled
			String finalName = currentName.equals("") ? findCategoryByID(mCurrentCategory).getName() : currentName;

			// update in database
			mViewModel.updateTemplate(mTemplateWrapper, mCurrentBalanceType, finalName, mCurrentAmount / 100f, mCurrentCategory,
					result -> {
						// The rate dialog is shown before listeners are notified and the fragment
						// goes back.
						showRateDialog();
						if (overviewListener != null)
							overviewListener.onBalancesChanged();
						mFragmentHelper.openLastFragment();
					});
		}
	}
}
