package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.core.DrawerActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;
import de.belsatia.meinbudget.ui.adapter.BalanceOverviewAdapterV2;
import de.belsatia.meinbudget.ui.adapter.GenericAdapter;
import de.belsatia.meinbudget.ui.adapter.IBalanceListAdapterV2;
import de.belsatia.meinbudget.ui.dialogs.FilterDialogFragment;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Filter;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.viewmodels.BalanceListFragmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the balances month by month, newest first, reduced by a Filter. The repeating balances of
 * the next months are shown on request.
 */
public class BalanceListFragment extends BaseFragment implements IBalanceListAdapterV2 {
    private static final String ARGS_FILTER = "args.filter";

    private BalanceListFragmentViewModel mViewModel;
    private BalanceOverviewAdapterV2 mAdapter;
    private RecyclerView rvBalancesList;
    private TextView tvNoData;
    private Filter mFilter;
    private List<GenericAdapter.ListItem> mFutureItems = new ArrayList<>();
    private int mLoadCount;

    public BalanceListFragment() {
        requestOptionMenu = true;
    }

    /**
     * @param filter the filter to start with; null shows all balances
     */
    public static BalanceListFragment newInstance(Filter filter) {
        Bundle args = new Bundle();
        // A copy: its category list is a plain ArrayList, which serializes when the arguments are
        // saved (the statistics pass an anonymous subclass of it).
        args.putSerializable(ARGS_FILTER, filter == null ? null : new Filter(filter));
        BalanceListFragment fragment = new BalanceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutResId() {
        return R.layout.balance_overview_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDrawerEnabled(false, true);
    }

    @Override
    void setup(View v, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(BalanceListFragmentViewModel.class);
        mFilter = (Filter) getArguments().getSerializable(ARGS_FILTER);
        if (mFilter == null) {
            mFilter = new Filter();
        }

        rvBalancesList = v.findViewById(R.id.rvBalancesList);
        tvNoData = v.findViewById(R.id.tvNoData);

        mAdapter = new BalanceOverviewAdapterV2();
        mAdapter.setBalanceListAdapterInterface(this);
        rvBalancesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvBalancesList.setAdapter(mAdapter);

        updateList();
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            // The dialog changes the filter it is given even when cancelled, so it gets a copy.
            FilterDialogFragment dialog = new FilterDialogFragment();
            dialog.init(this, new Filter(mFilter));
            dialog.show(getChildFragmentManager(), "filter_dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by FilterDialogFragment with the new filter; it is kept in the arguments so a
     * recreated view keeps it.
     */
    public void setFilter(Filter filter) {
        mFilter = filter;
        getArguments().putSerializable(ARGS_FILTER, filter);
        updateList();
    }

    @Override
    public void onOpenFutureMonthClicked(boolean show) {
        if (show) {
            mAdapter.insertAfter(new BalanceOverviewAdapterV2.OpenFutureMonthItem(), mFutureItems);
        } else {
            mAdapter.remove(mFutureItems);
        }
    }

    /**
     * A repeating balance is shown on its date in a future month, but it stands for the whole
     * series: the editor gets it with its next date, so saving neither posts past dates again nor
     * skips a date before the one tapped.
     */
    @Override
    public void onBalanceClicked(BalanceWrapper balance) {
        if (balance == null) {
            return;
        }
        if (balance.isRepeating()) {
            balance = new BalanceWrapper(balance.getID(), balance.getName(), balance.getNextRepeatingDate(),
                    balance.getNextRepeatingDate(), balance.getAmount(), balance.getRepeatingInterval(),
                    balance.getCategory(), balance.getBalanceType());
        }
        // Added on top, so this list keeps its view and is reloaded by the listener.
        mFragmentHelper.addFragment(EditBalanceFragment.newInstance(balance, balance.getRepeatingInterval(), () -> {
            updateList();
            ((DrawerActivity) getActivity()).refreshOverview();
        }));
    }

    /**
     * Shows the loading row, then the month cards. Only the result of the latest call is shown.
     */
    private void updateList() {
        final int load = ++mLoadCount;
        final Filter filter = mFilter;
        final Core core = Core.getInstance(requireContext());

        tvNoData.setVisibility(View.GONE);
        mAdapter.setData(Collections.singletonList(new BalanceOverviewAdapterV2.LoadingItem()));

        Core.callDBAsyncWithResult(requireActivity(),
                () -> loadItems(core.getDatabase(), filter),
                (IDatabaseCallback<List<GenericAdapter.ListItem>>) items -> {
                    if (load != mLoadCount) {
                        return;
                    }
                    mFutureItems = new ArrayList<>();
                    for (GenericAdapter.ListItem item : items) {
                        if (item instanceof BalanceOverviewAdapterV2.BalanceNextMonthItem) {
                            mFutureItems.add(item);
                        }
                    }
                    if (!mAdapter.getFutureBalancesExpanded()) {
                        items.removeAll(mFutureItems);
                    }
                    mAdapter.setData(items);
                    tvNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    /**
     * Builds the cards of the balances that pass the filter: the months with one-off balances,
     * newest first, and at the place of the next MAXIMAL_FUTURE_MONTHS months the expander and
     * their cards, which also hold the repeating balances due in them.
     */
    private List<GenericAdapter.ListItem> loadItems(Database db, Filter filter) {
        List<BalanceWrapper> balances = db.queryAllBalances(BalanceType.BT_INCOME, -1, -1);
        balances.addAll(db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1));

        Map<MonthYear, List<BalanceWrapper>> balancesPerMonth = new HashMap<>();
        for (BalanceWrapper balance : balances) {
            if (filter.matches(balance)) {
                MonthYear month = new MonthYear(balance.getDate());
                List<BalanceWrapper> list = balancesPerMonth.get(month);
                if (list == null) {
                    list = new ArrayList<>();
                    balancesPerMonth.put(month, list);
                }
                list.add(balance);
            }
        }

        List<GenericAdapter.ListItem> futureItems = new ArrayList<>();
        MonthYear current = new MonthYear();
        MonthYear month = current;
        for (int i = 0; i < Constants.MAXIMAL_FUTURE_MONTHS; i++) {
            month = MonthYear.moveMonthYear(month, true);
            List<BalanceWrapper> list = balancesPerMonth.remove(month);
            if (list == null) {
                list = new ArrayList<>();
            }
            for (BalanceType type : BalanceType.values()) {
                for (BalanceWrapper repeating : db.queryRepeatingBalancesForBalanceList(type, month.getYear(), month.getMonth())) {
                    repeating.setDate(dateInMonth(repeating, month));
                    if (filter.matches(repeating)) {
                        list.add(repeating);
                    }
                }
            }
            if (!list.isEmpty()) {
                Collections.sort(list);
                futureItems.add(0, new BalanceOverviewAdapterV2.BalanceNextMonthItem(month, list));
            }
        }

        List<MonthYear> months = new ArrayList<>(mViewModel.getAllMonths());
        Collections.sort(months);

        List<GenericAdapter.ListItem> items = new ArrayList<>();
        int futureIndex = 0;
        for (MonthYear m : months) {
            List<BalanceWrapper> list = balancesPerMonth.get(m);
            if (list == null) {
                continue;
            }
            Collections.sort(list);
            // MonthYear.compareTo is reversed: months after the future ones stay above them.
            if (current.compareTo(m) > 0) {
                futureIndex++;
            }
            items.add(new BalanceOverviewAdapterV2.BalanceMonthItem(m, list));
        }

        if (!futureItems.isEmpty()) {
            futureItems.add(0, new BalanceOverviewAdapterV2.OpenFutureMonthItem());
            items.addAll(futureIndex, futureItems);
        }
        return items;
    }

    /**
     * The date of a repeating balance in the given month, stepped from its next date by its
     * interval like Database.addPastRepeating does, so a day cut in a short month stays cut.
     */
    private static String dateInMonth(BalanceWrapper repeating, MonthYear month) {
        LocalDate date = new LocalDate(repeating.getNextRepeatingDate());
        while (month.compareTo(new MonthYear(date.getYear(), date.getMonthOfYear())) < 0) {
            date = date.plusMonths(repeating.getRepeatingInterval());
        }
        return date.toString();
    }
}
