/*
 * Shows one category limit for one month: icon, name, month, the spent amount against the limit
 * with a clipped progress bar, and the balances booked in that category that month. The limit
 * arrives in the argument bundle, while the change listener is kept only in an instance field set
 * by newInstance. setup binds the views, then updateData loads the balances through the view model
 * and updateUI fills the header from the same limit object. Deleting notifies the listener and
 * returns to the previous screen; editing opens an edit screen whose callback swaps in the edited
 * limit, re-sums its balances and redraws everything.
 */
package de.belsatia.meinbudget.ui;

import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ICategoryLimitChangedListener;
import de.belsatia.meinbudget.model.CategoryWrapperExtended;
import de.belsatia.meinbudget.ui.adapter.LimitsBalancesAdapter;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.LimitsFragmentViewModel;

import java.util.ArrayList;

public class LimitsDetailFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the limit and setup reads it back.
     */
    public static String ARG_LIMIT = "arg.limit";

    private LimitsFragmentViewModel mViewModel;
    private IBalancesChangedListener listener;
    private CategoryWrapperExtended limit;

    private AppCompatImageView ivLogo;
    private TextView tvTitleCategory;
    private TextView tvMonthYear;
    private AppCompatImageView ivDelete;
    private TextView tvSumLimit;
    private TextView tvCurrentLimit;
    private ClipDrawable clipDrawableProgress;
    private RecyclerView rvBalances;
    private LimitsBalancesAdapter listAdapter;
    private Button btnEditLimit;

    /**
     * The limit travels as a Parcelable in the arguments; the listener is assigned straight to the
     * field and may be null.
     */
    public static LimitsDetailFragment newInstance(final CategoryWrapperExtended limit,
                                                   final IBalancesChangedListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_LIMIT, limit);
        LimitsDetailFragment fragment = new LimitsDetailFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }


    @Override
    int getLayoutResId() {
        return R.layout.fragment_limits_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the drawer off while the detail screen is shown; deleteLimit turns it back on once
        // the back stack is nearly empty.
        setDrawerEnabled(false, true);
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(LimitsFragmentViewModel.class);

        // Requires creation through newInstance, otherwise getArguments returns null and this line
        // throws.
        limit = getArguments().getParcelable(ARG_LIMIT);

        ivLogo = view.findViewById(R.id.ivLogo);
        tvTitleCategory = view.findViewById(R.id.tvTitleCategory);
        tvMonthYear = view.findViewById(R.id.tvMonthYear);
        ivDelete = view.findViewById(R.id.ivDelete);
        tvSumLimit = view.findViewById(R.id.tvSumLimit);
        tvCurrentLimit = view.findViewById(R.id.tvCurrentLimit);
        View viewClipDrawable = view.findViewById(R.id.viewClipDrawable);
        // The layout must give this view a ClipDrawable background, otherwise the cast throws
        // ClassCastException.
        clipDrawableProgress = (ClipDrawable) viewClipDrawable.getBackground();

        rvBalances = view.findViewById(R.id.rvBalances);
        btnEditLimit = view.findViewById(R.id.btnEditLimit);

        // The adapter starts empty and is filled when the asynchronous balance query in updateData
        // answers.
        listAdapter = new LimitsBalancesAdapter(requireContext(), new ArrayList<>());
        rvBalances.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvBalances.setAdapter(listAdapter);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLimit();
            }
        });
        btnEditLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLimit();
            }
        });

        // The header drawn by updateUI uses the amount stored on the limit, not the balances
        // loaded here.
        updateData();
        updateUI();
    }

    private void updateData() {
        // Loads the balances for the limit's category, year and month; the callback replaces the
        // adapter's whole list.
        mViewModel.getBalancesForMonthInCategory(
                getActivity(), limit.getCategoryWrapper().getID(),
                limit.getMonthYear().getYear(), limit.getMonthYear().getMonth(),
                balancesResult -> listAdapter.setData(balancesResult));
    }

    private void updateUI() {
        // The icon name is looked up at runtime as a drawable; an unknown name yields id 0, and
        // getDrawable then throws Resources.NotFoundException.
        final int resID = getResources().getIdentifier(limit.getCategoryWrapper().getIcon(),
                "drawable", Utils.PACKAGE_NAME);
        ivLogo.setImageDrawable(getResources().getDrawable(resID));

        tvTitleCategory.setText(limit.getCategoryWrapper().getName());
        tvMonthYear.setText(limit.getMonthYear().toString());
        // The limit is shown without decimals after a slash, so it reads as the total behind the
        // current amount.
        tvSumLimit.setText(" / " + Utils.budgetAsStringWithoutDecimals(limit.getCategoryWrapper().getLimit()) + " €");
        // Euro amount to cents for the formatter, e.g. 12.34 becomes 1234; rounded, as a float
        // like 19.99 lies just below its value.
        tvCurrentLimit.setText(Utils.budgetAsStringWithCurrency(Math.round(limit.getAmount() * 100.0)));
        // ClipDrawable levels run from 0 to 10000, so the spent share is scaled by 10000; e.g. 75
        // of a 300 limit gives 0.25 * 10000 = 2500, a quarter shown. With a limit of 0 the float
        // division gives infinity, cast to Integer.MAX_VALUE.
        clipDrawableProgress.setLevel(
                (int) (limit.getAmount()
                / ((limit.getCategoryWrapper()).getLimit()) * 10000));
    }

    /**
     * Only the category ID is passed, not the month of the limit.
     */
    private void deleteLimit() {
        mViewModel.deleteLimit(getActivity(), limit.getCategoryWrapper().getID(),
                deleted -> {
                    // Lets the list screen reload and show its menu again before this screen is
                    // left.
                    if (listener != null)
                        listener.onBalancesChanged();
                    Utils.closeKeyboard(getActivity());
                    mFragmentHelper.openLastFragment();
                    // The drawer is turned back on only when at most one fragment remains on the
                    // back stack.
                    if (mFragmentHelper.getBackStackCount() <= 1) {
                        setDrawerEnabled(true, true);
                    }
                    ((MainActivity) getActivity()).decreaseBackStackCount();
                });
    }

    /**
     * Opens the edit screen on top of this one and bumps MainActivity's count, which deleteLimit
     * lowers again.
     */
    private void editLimit() {
        mFragmentHelper.addFragment(
                EditLimitsFragment.newInstance(limit, new ICategoryLimitChangedListener() {
                    @Override
                    public void onCategoryLimitChanged(CategoryWrapperExtended limit) {
                        // The edited limit replaces the held one; its amount is then rebuilt from
                        // the stored balances.
                        LimitsDetailFragment.this.limit = limit;
                        mViewModel.getBalancesForMonthInCategory(
                                getActivity(), LimitsDetailFragment.this.limit.getCategoryWrapper().getID(),
                                LimitsDetailFragment.this.limit.getMonthYear().getYear(), LimitsDetailFragment.this.limit.getMonthYear().getMonth(),
                                balancesResult -> {
                                    // Sums every balance of the month, e.g. 12.5 and 7.5 give 20,
                                    // so the header and progress bar match the booked data.
                                    float sum = 0;
                                    for (BalanceWrapper bw : balancesResult) {
                                        sum += bw.getAmount();
                                    }
                                    LimitsDetailFragment.this.limit.setAmount(sum);
                                    // Reloads the list for the new limit, then redraws the header
                                    // with the fresh sum.
                                    updateData();
                                    updateUI();
                                });
                    }
                }), false);
        ((MainActivity) getActivity()).increaseBackStackCount();
    }

}
