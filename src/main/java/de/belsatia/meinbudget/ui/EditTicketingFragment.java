/*
 * Opens the ticketing form for an existing ticketing. newInstance stores its saving goal under the
 * parent's ARG_SAVINGGOAL key and the ticketing itself as a Parcelable. onCreate runs the parent
 * setup first, then presets the date and the amount in cents.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;

import de.belsatia.meinbudget.database.TicketingWrapper;

public class EditTicketingFragment extends NewTicketingFragment {

	private static final String TAG = EditTicketingFragment.class.getName();

	public static final String ARG_TICKETING_WRAPPER = "arg.ticketingWrapper";

	private TicketingWrapper mTicketingWrapper;

	/**
	 * The ticketing's saving goal goes into the arguments under arg.savinggoal, the ticketing under
	 * ARG_TICKETING_WRAPPER.
	 */
	public static EditTicketingFragment newInstance(TicketingWrapper ticketingWrapper) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_SAVINGGOAL, ticketingWrapper.getSavingGoal());
		args.putParcelable(ARG_TICKETING_WRAPPER, ticketingWrapper);

		EditTicketingFragment fragment = new EditTicketingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTicketingWrapper = getArguments().getParcelable(ARG_TICKETING_WRAPPER);
		mCurrentDate = mTicketingWrapper.getDate();
		// The amount is kept in cents, e.g. 7.25 becomes 725.
		mCurrentAmount = Math.round(mTicketingWrapper.getAmount() * 100);
	}
}
