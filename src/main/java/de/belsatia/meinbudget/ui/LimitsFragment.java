/*
 * Lists the category limits of one month and lets the user step between months with arrows, the
 * current month being held in the view model. setup registers this fragment with MainActivity as
 * the receiver of menu events and limit refresh requests. Every onResume reloads the limits; the
 * result goes to the adapter, and updateUI then switches between list and empty text and shows
 * each arrow only if an adjacent month exists. Opening the detail or new-limit screen passes a
 * callback that reloads and shows the menu again, and raises MainActivity's back stack count.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ICategoryLimitChangedListener;
import de.belsatia.meinbudget.interfaces.ILimitClickedListener;
import de.belsatia.meinbudget.interfaces.IMenuSelectedListener;
import de.belsatia.meinbudget.interfaces.IRefreshLimitsListener;
import de.belsatia.meinbudget.model.CategoryWrapperExtended;
import de.belsatia.meinbudget.ui.adapter.LimitsAdapter;
import de.belsatia.meinbudget.viewmodels.LimitsFragmentViewModel;

import java.util.HashMap;

public class LimitsFragment extends BaseFragment implements IMenuSelectedListener,
        IRefreshLimitsListener {

    private LimitsFragmentViewModel mViewModel;
    private LimitsAdapter limitsAdapter;

    private TextView tvMonthYear;
    private AppCompatImageView ivArrowBack;
    private AppCompatImageView ivArrowForward;
    private TextView tvLimitsEmpty;
    private RecyclerView recyclerView;

    /**
     * Arguments stay empty; the bundle is set so getArguments is non-null.
     */
    public static LimitsFragment newInstance() {
        Bundle args = new Bundle();
        LimitsFragment fragment = new LimitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_limits;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        // After these two assignments the activity routes its menu actions and refresh requests
        // here, replacing any earlier receiver.
        mViewModel = new ViewModelProvider(this).get(LimitsFragmentViewModel.class);
        ((MainActivity) getActivity()).menuSelectedListener = this;
        ((MainActivity) getActivity()).refreshLimitsListener = this;

        tvMonthYear = view.findViewById(R.id.tvMonthYear);
        ivArrowBack = view.findViewById(R.id.ivArrowBack);
        ivArrowForward = view.findViewById(R.id.ivArrowForward);
        tvLimitsEmpty = view.findViewById(R.id.tvLimitsEmpty);
        recyclerView = view.findViewById(R.id.rvLimits);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with an empty map; tapping a limit opens its detail screen.
        limitsAdapter = new LimitsAdapter(requireContext(), new HashMap<>(), new ILimitClickedListener() {
            @Override
            public void onLimitClicked(CategoryWrapperExtended item) {
                openLimitInDetailScreen(item);
            }
        });
        recyclerView.setAdapter(limitsAdapter);

        ivArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMonthData(false);
            }
        });
        ivArrowForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMonthData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume, not only in setup, shows current values after returning from
        // the detail, edit or new screens.
        updateData();
    }

    /**
     * Called through the activity's menu listener; the new-limit screen replaces this one and its
     * callback reloads the list.
     */
    @Override
    public void onAdd() {
        mFragmentHelper.replaceFragment(NewLimitsFragment.newInstance(new ICategoryLimitChangedListener() {
            @Override
            public void onCategoryLimitChanged(CategoryWrapperExtended limit) {
                updateData();
                ((MainActivity) getActivity()).showMenu(true);
            }
        }));
        ((MainActivity) getActivity()).increaseBackStackCount();
    }

    /**
     * The view model moves its stored month one step; the reload then reads that month.
     */
    private void updateMonthData(final boolean forward) {
        mViewModel.setCurrentMonthYear(forward);
        updateData();
    }

    /**
     * hasLimits is unboxed, so it must not be null; the arrow checks answer asynchronously and may
     * update after the rest.
     */
    private void updateUI(final Boolean hasLimits) {
        tvMonthYear.setText(mViewModel.getCurrentMonthYear().toString());
        recyclerView.setVisibility(hasLimits ? View.VISIBLE : View.GONE);
        tvLimitsEmpty.setVisibility(hasLimits ? View.GONE : View.VISIBLE);
        mViewModel.hasNextMonth(requireActivity(), hasNext -> ivArrowForward.setVisibility(hasNext ? View.VISIBLE : View.GONE));
        mViewModel.hasPreviousMonth(requireActivity(), hasPrevious -> ivArrowBack.setVisibility(hasPrevious ? View.VISIBLE : View.GONE));
    }

    private void updateData() {
        mViewModel.getLimitBalances(requireActivity(), mViewModel.getCurrentMonthYear(), balancesPerCategory -> {
            limitsAdapter.setData(balancesPerCategory);
            // An empty map hides the list and shows the empty text instead.
            updateUI(!balancesPerCategory.isEmpty());
        });
    }

    /**
     * The menu is hidden while the detail screen is open and shown again by the callback once
     * balances change there.
     */
    private void openLimitInDetailScreen(final CategoryWrapperExtended limit) {
        mFragmentHelper.replaceFragment(
                LimitsDetailFragment.newInstance(limit, new IBalancesChangedListener() {
                    @Override
                    public void onBalancesChanged() {
                        updateData();
                        ((MainActivity) getActivity()).showMenu(true);
                    }
                }));
        ((MainActivity) getActivity()).showMenu(false);
        ((MainActivity) getActivity()).increaseBackStackCount();
    }

    /**
     * Lets MainActivity force a reload of the current month through refreshLimitsListener.
     */
    @Override
    public void refreshLimits() {
        updateData();
    }
}
