/*
 * Shows all saving goals in a grid, each with its booked sum. Tapping a goal opens its detail
 * screen, and the add button opens the form for a new goal. Both of those screens get a listener
 * that reloads the grid through updateGridData, which also runs once at the end of setup.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.adapter.SavingGoalsAdapter;
import de.belsatia.meinbudget.viewmodels.SavingGoalsFragmentViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class SavingGoalsFragment extends BaseFragment {

    private SavingGoalsFragmentViewModel mViewModel;
    private TextView tvActiveSavingGoals;
    private GridView gvSavingGoals;
    private SavingGoalsAdapter savingGoalsAdapter;
    private AppCompatImageView ivAdd;

    public static SavingGoalsFragment newInstance() {
        // No values are passed, but the empty Bundle still gives the fragment a non-null arguments
        // object.
        Bundle args = new Bundle();

        SavingGoalsFragment fragment = new SavingGoalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(SavingGoalsFragmentViewModel.class);
        tvActiveSavingGoals = view.findViewById(R.id.tvActiveSavingGoals);
        gvSavingGoals = view.findViewById(R.id.gvSavingGoals);
        ivAdd = view.findViewById(R.id.btnAdd);

        // Starts with an empty list and an empty map; updateGridData fills both asynchronously.
        savingGoalsAdapter = new SavingGoalsAdapter(getContext(), new ArrayList<>(), new HashMap<>());
        gvSavingGoals.setAdapter(savingGoalsAdapter);
        gvSavingGoals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position maps straight to the adapter's item, which is cast to
                // SavingGoalWrapper.
                SavingGoalWrapper savingGoal = (SavingGoalWrapper) savingGoalsAdapter.getItem(i);
                showSavingGoalDetailScreen(savingGoal);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replaceFragment swaps this screen out; the listener reloads the grid when the
                // new-goal form reports a change.
                mFragmentHelper.replaceFragment(NewSavingGoalFragment.newInstance(new IBalancesChangedListener() {
                    @Override
                    public void onBalancesChanged() {
                        updateGridData();
                    }
                }));
            }
        });

        updateGridData();
    }

    /**
     * retrieves the data from db and passes it to the adapter
     */
    private void updateGridData() {
        // Sums are queried only after the goals arrive. The adapter then gets both in one update,
        // so no goal is shown without its sum. A screen gone meanwhile (a rotation) gets no sums.
        mViewModel.getSavingGoals(requireActivity(), savingGoals -> {
            mViewModel.getAllTicketingSums(getActivity(), ticketingSums -> {
                savingGoalsAdapter.updateData(savingGoals, ticketingSums);
            });
        });
    }

    /**
     * shows the detail screen of a saving goal
     * @param savingGoal the to be displayed saving goal
     */
    private void showSavingGoalDetailScreen(SavingGoalWrapper savingGoal) {
        // The detail screen calls this listener when it closes or pauses, so the grid shows
        // changed sums and removed goals.
        mFragmentHelper.replaceFragment(SavingGoalsDetailFragment.newInstance(savingGoal, new IBalancesChangedListener() {
            @Override
            public void onBalancesChanged() {
                updateGridData();
            }
        }));
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_saving_goals;
    }
}
