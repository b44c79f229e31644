/*
 * Sets up editing of an existing saving goal on the parent's form. onCreate reads the goal from
 * the arguments and presets the date and category in the fragment-scoped
 * SavingGoalsFragmentViewModel. setup leaves all view work to the parent class.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.viewmodels.SavingGoalsFragmentViewModel;

public class EditSavingGoalFragment extends NewSavingGoalFragment {

	private static final String TAG = EditSavingGoalFragment.class.getName();

	public static final String ARG_SAVING_GOAL_WRAPPER = "arg.savingGoalWrapper";

	private SavingGoalWrapper mSavingGoalWrapper;

	/**
	 * Only the goal is stored, as a Serializable; no listener is passed.
	 */
	public static EditSavingGoalFragment newInstance(SavingGoalWrapper savingGoalWrapper) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_SAVING_GOAL_WRAPPER, savingGoalWrapper);

		EditSavingGoalFragment fragment = new EditSavingGoalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. setup gets the same view model later, with these presets.
		mSavingGoalWrapper = (SavingGoalWrapper) getArguments().getSerializable(ARG_SAVING_GOAL_WRAPPER);
		super.onCreate(savedInstanceState);
		// ViewModelProvider(this) returns one instance per fragment, so the presets below stay
		// visible to later lookups.
		mViewModel = new ViewModelProvider(this).get(SavingGoalsFragmentViewModel.class);

		mViewModel.setmCurrentDate(mSavingGoalWrapper.getDate());
		mViewModel.setmCurrentCategory(mSavingGoalWrapper.getmCategory().getID());

	}


	@Override
	void setup(View v, Bundle savedInstanceState) {
		super.setup(v, savedInstanceState);
	}

	private void updateSavingGoal() {


	}
}
