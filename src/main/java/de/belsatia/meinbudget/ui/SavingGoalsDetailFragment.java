/*
 * Shows one saving goal: its icon, name, monthly rate and due date, the saved sum against the
 * target as text and as a clip bar, and the list of its ticketings. setup reads the goal from the
 * arguments, binds the views, then calls updateListData and updateUI, which both query the view
 * model by the goal's ID. The same pair runs again whenever a new ticketing is saved. The delete
 * button and a reached target both open dialogs that book the saved sum as a balance and remove
 * the goal. closeFragment then notifies the caller's listener and returns to the previous screen.
 */
package de.belsatia.meinbudget.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ITicketingAdapterListener;
import de.belsatia.meinbudget.ui.adapter.TicketingsAdapter;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.SavingGoalsFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class SavingGoalsDetailFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the goal; setup reads it back with the same key
     * and casts it to SavingGoalWrapper.
     */
    public static final String ARG_SAVING_GOAL = "arg.savingGoal";
    private SavingGoalsFragmentViewModel mViewModel;
    /**
     * Set directly by newInstance rather than stored in the arguments, so an instance the system
     * rebuilds from its Bundle has it null; every use checks for null first.
     */
    private IBalancesChangedListener listener;

    private SavingGoalsDetailFragmentViewHolder viewHolder;
    private TicketingsAdapter ticketingsAdapter;
    /**
     * The goal read from the arguments in setup; the queries and dialogs here use its ID, name,
     * amount and category.
     */
    private SavingGoalWrapper savingGoal;

    public static SavingGoalsDetailFragment newInstance(SavingGoalWrapper savingGoal, IBalancesChangedListener listener) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SAVING_GOAL, savingGoal);

        SavingGoalsDetailFragment fragment = new SavingGoalsDetailFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDrawerEnabled(false, true);
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(SavingGoalsFragmentViewModel.class);
        savingGoal = (SavingGoalWrapper) getArguments().getSerializable(ARG_SAVING_GOAL);
        // The views are looked up only while viewHolder is null, so this happens once per fragment
        // instance.
        if (viewHolder == null) {
            viewHolder = new SavingGoalsDetailFragmentViewHolder();
            viewHolder.ivLogo = view.findViewById(R.id.ivLogo);
            viewHolder.tvTitleSavingGoal = view.findViewById(R.id.tvTitleSavingGoal);
            viewHolder.tvRateAndDueDate = view.findViewById(R.id.tvRateAndDueDate);
            viewHolder.ivDelete = view.findViewById(R.id.ivDelete);
            // The background of this view must be a ClipDrawable or the cast fails; its level
            // later draws the saving progress.
            viewHolder.clipDrawable = (ClipDrawable) view.findViewById(R.id.viewClipDrawable).getBackground();
            viewHolder.tvSavingGoalAmount = view.findViewById(R.id.tvSavingGoalAmount);
            viewHolder.tvCurrentSavings = view.findViewById(R.id.tvCurrentSavings);
            viewHolder.tvSavingRatesPayed = view.findViewById(R.id.tvSavingRatesPayed);
            viewHolder.rvTicketings = view.findViewById(R.id.rvTicketings);
        }
        // Starts empty and is filled by updateListData; tapping the new-rate entry opens the
        // ticketing form.
        ticketingsAdapter = new TicketingsAdapter(getContext(), new ArrayList<>(), new ITicketingAdapterListener() {
            @Override
            public void onNewRateClicked() {
                addNewTicketing();
            }

            @Override
            public void onTicketingClicked(TicketingWrapper ticketing) {
            }
        });
        viewHolder.rvTicketings.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.rvTicketings.setAdapter(ticketingsAdapter);
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteSavingGoalDialog(savingGoal);
            }
        });
        // The list is loaded first and the totals second, because updateUI may open the completed
        // dialog and the list and counter should already be filled behind it.
        updateListData();
        updateUI();
    }

    /**
     * updates the related ticketings
     */
    private void updateListData() {
        // Queried by the goal's ID; the list size is the number of rates paid so far, shown
        // against the goal's planned number of rates.
        List<TicketingWrapper> ticketings = mViewModel.queryTicketingsBySavingGoal(savingGoal.getmID());
        viewHolder.tvSavingRatesPayed.setText(getString(R.string.savinggoal_saving_rates, ticketings.size(), savingGoal.getNumberOfRates()));
        ticketingsAdapter.updateData(ticketings);
    }

    /**
     * updates the ui
     */
    private void updateUI() {
        // Sum of all ticketings booked for this goal; it drives the savings text, the clip level
        // and the completion check.
        float ticketingSumForSavingGoal = mViewModel.getTicketingSumForSavingGoal(savingGoal.getmID());
        // The category stores its icon as a drawable resource name, which is resolved to an ID at
        // run time.
        int iconID = getResources().getIdentifier(savingGoal.getmCategory().getIcon(), "drawable",
                Utils.PACKAGE_NAME);
        viewHolder.ivLogo.setImageDrawable(getResources().getDrawable(iconID));
        viewHolder.tvTitleSavingGoal.setText(savingGoal.getmName());
        viewHolder.tvRateAndDueDate.setText(getString(R.string.savinggoal_rate_and_due_date, savingGoal.getmMonthlyAmount(), Utils.dateToString(savingGoal.getDate())));

        viewHolder.tvCurrentSavings.setText(Utils.budgetAsString(ticketingSumForSavingGoal) + " € ");
        viewHolder.tvSavingGoalAmount.setText("/ " + Utils.budgetAsStringWithoutDecimals(savingGoal.getmAmount()) + " €");

        // ClipDrawable levels run from 0 to 10000, so the saved share is scaled by 10000: 250
        // saved of a 1000 target gives 0.25 × 10000 = 2500, a quarter of the bar. The float is cut
        // to an int, so 333.3 of 1000 gives 3333.
        viewHolder.clipDrawable.setLevel((int) (ticketingSumForSavingGoal / savingGoal.getmAmount() * 10000));
        // Runs on every refresh, so the completed dialog shows each time the screen is set up or a
        // ticketing is added while the sum is at or above the target.
        checkIfSavingGoalReached(ticketingSumForSavingGoal);
    }

    /**
     * shows the completed dialog if it makes sense
     * @param ticketingSum the current sum of all ticketings
     */
    private void checkIfSavingGoalReached(float ticketingSum) {
        // Reaching the target exactly counts: a sum of 500 on a 500 goal opens the dialog.
        if (ticketingSum >= savingGoal.getmAmount()) {
            showSavingGoalCompletedDialog(ticketingSum);
        }
    }

    /**
     * adds a new ticketing
     */
    private void addNewTicketing() {
        // The form is added through the fragment helper's addFragment. Its listener reruns
        // updateListData and updateUI once it reports changed balances, which may open the
        // completed dialog.
        mFragmentHelper.addFragment(NewTicketingFragment.newInstance(savingGoal, new IBalancesChangedListener() {
            @Override
            public void onBalancesChanged() {
                updateListData();
                updateUI();
            }
        }));
    }

    /**
     * shows the delete dialog
     * @param savingGoal the involved saving goal
     */
    private void showDeleteSavingGoalDialog(SavingGoalWrapper savingGoal) {
        // The date and the sum are taken once, when the dialog is built, so each button books that
        // sum rather than one queried at click time.
        String currentDate = Utils.getCurrentDate();
        float sumTicketings = mViewModel.getTicketingSumForSavingGoal(savingGoal.getmID());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(getString(R.string.savinggoal_delete));
        alertDialogBuilder.setMessage(getString(R.string.savinggoal_delete_message));
        // Delete only: the goal and its ticketings are removed and no balance is booked.
        alertDialogBuilder.setNeutralButton(getString(R.string.dialog_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mViewModel.removeSavingGoalAndTicketings(requireActivity(), savingGoal.getmID(), v -> closeFragment(true));
            }
        });
        // Books the saved sum as an expense in the goal's own category, then removes the goal
        // together with its ticketings. Both calls are started one after the other, and only the
        // removal's callback closes the screen.
        alertDialogBuilder.setNegativeButton(getString(R.string.expenses), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mViewModel.insertBalance(requireActivity(), BalanceType.BT_EXPENSE, savingGoal.getmName(), currentDate, sumTicketings, savingGoal.getmCategory().getID(), v -> {
                });
                mViewModel.removeSavingGoalAndTicketings(requireActivity(), savingGoal.getmID(), v -> closeFragment(true));
            }
        });
        // Books the saved sum as income in the view model's standard category, then calls
        // removeSavingGoal rather than the removeSavingGoalAndTicketings used by the other two
        // buttons.
        alertDialogBuilder.setPositiveButton(getString(R.string.income), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mViewModel.insertBalanceWithStandardCategory(requireActivity(), BalanceType.BT_INCOME, savingGoal.getmName(),
                        currentDate, sumTicketings,
                        v -> {
                        });
                mViewModel.removeSavingGoal(requireActivity(), savingGoal.getmID(), v -> closeFragment(true));
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * shows the completed dialog
     * @param sumTicketings the current income
     */
    private void showSavingGoalCompletedDialog(float sumTicketings) {
        // Offers the same income and expense bookings as the delete dialog but has no plain delete
        // option; the sum is the one updateUI passed in.
        String currentDate = Utils.getCurrentDate();
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.savinggoal_reached))
                .setMessage(getString(R.string.savinggoal_reached_message))
                .setPositiveButton(getString(R.string.income), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.insertBalanceWithStandardCategory(requireActivity(), BalanceType.BT_INCOME, savingGoal.getmName(),
                                currentDate, sumTicketings,
                                v -> {
                                });
                        mViewModel.removeSavingGoal(requireActivity(), savingGoal.getmID(), v -> closeFragment(true));
                    }
                })
                .setNegativeButton(getString(R.string.expenses), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.insertBalance(requireActivity(), BalanceType.BT_EXPENSE, savingGoal.getmName(), currentDate, sumTicketings, savingGoal.getmCategory().getID(), v -> {
                        });
                        mViewModel.removeSavingGoalAndTicketings(requireActivity(), savingGoal.getmID(), v -> closeFragment(true));
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * closes the current fragment
     * @param notifyListener true if the listener should be notified that changes were made
     */
    private void closeFragment(boolean notifyListener) {
        // The listener is told first so the calling list reloads; after that the keyboard is
        // closed and the previous fragment is shown.
        if (notifyListener)
            if (listener != null)
                listener.onBalancesChanged();
        Utils.closeKeyboard(requireActivity());
        mFragmentHelper.openLastFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen in any way, not only through closeFragment, also notifies the
        // listener, so the caller refreshes even when the user simply navigates away.
        if (listener != null)
            listener.onBalancesChanged();
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_saving_goal_detail;
    }

    /**
     * Holds the views found in setup so that refreshes do not look them up again.
     */
    private static class SavingGoalsDetailFragmentViewHolder {
        private AppCompatImageView ivLogo;
        private TextView tvTitleSavingGoal;
        private TextView tvRateAndDueDate;
        private AppCompatImageView ivDelete;
        private ClipDrawable clipDrawable;
        private TextView tvSavingGoalAmount;
        private TextView tvCurrentSavings;
        private TextView tvSavingRatesPayed;
        private RecyclerView rvTicketings;
    }
}
