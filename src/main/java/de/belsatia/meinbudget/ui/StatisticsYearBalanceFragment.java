/*
 * Shows the income and expense totals of one year, or of one picked month, as a two-slice pie
 * chart with the balance, plus per-category lists that open a filtered balance list when a
 * category is tapped. The view model holds the shared state of current year and month, which the
 * arrow buttons, the month picker and setCurrentMonth change. Each change ends in updateData,
 * which shows the loading overlay, redraws the header, sums and chart, and then reloads both
 * category lists. The view model delivers all data through asynchronous callbacks, and the
 * fragment updates its views inside those callbacks.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.ICategoryStatisticListener;
import de.belsatia.meinbudget.interfaces.IStatisticFragmentListener;
import de.belsatia.meinbudget.interfaces.IStatisticRefreshListener;
import de.belsatia.meinbudget.ui.adapter.CategoryStatisticsAdapter;
import de.belsatia.meinbudget.ui.dialogs.MonthPickerDialogFragment;
import de.belsatia.meinbudget.utils.Filter;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.StatisticsFragmentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that shows the income and expense statistics of a year or of a selected month, grouped by category
 */
public class StatisticsYearBalanceFragment extends BaseFragment implements IStatisticRefreshListener {
    private static final String TAG = "de.belsatia.meinbudget.ui.StatisticsYearBalanceFragment";

    /**
     * Each arrow is shown only when the view model reports a year in that direction, and its
     * visibility is recomputed on every chart update.
     */
    private AppCompatImageView ivArrowBack, ivArrowForward;
    private Group groupChartText;
    private Group pieCharTextGroup;
    private TextView tvMonth;
    private TextView tvYear;
    private PieChart pieChart;
    /**
     * Tapping a slice scrolls the category area to the matching list instead of leaving the slice
     * highlighted.
     */
    private OnChartValueSelectedListener chartClickedListener;
    private TextView tvIncomeSum;
    private TextView tvExpenseSum;
    private TextView tvSaldo;
    private StatisticsFragmentViewModel mViewModel;
    private View viewMonth;
    private FrameLayout loadingIndicatorContainer;
    private NestedScrollView svCategoriesStatistic;
    private TextView tvBalanceTypeIncome, tvBalanceTypeExpense;
    private RecyclerView rvCategoriesIncome, rvCategoriesExpense;
    private CategoryStatisticsAdapter adapterIncome, adapterExpense;
    /**
     * Kept only in this field and not in the arguments Bundle, so it can be null, which onResume
     * checks before using it.
     */
    private IStatisticFragmentListener setRefreshListenerInterface;

    /**
     * Opens the balance list filtered to the tapped category and the period on screen. With no
     * month picked, for example in 2023, the filter spans 1/2023 to 12/2023; with March picked, it
     * is the single month 3/2023 with allMonths set to false.
     */
    private ICategoryStatisticListener listener = (category) -> {
        Filter filter = new Filter();
        filter.categories = new ArrayList<CategoryWrapper>() {{
            add(category);
        }};
        if (mViewModel.getCurrentMonth() == MonthYear.NO_MONTH) {
            filter.startMonth = new MonthYear(mViewModel.getCurrentYear(), 1);
            filter.endMonth = new MonthYear(mViewModel.getCurrentYear(), 12);
        } else {
            filter.month = new MonthYear(mViewModel.getCurrentYear(), mViewModel.getCurrentMonth());
            filter.allMonths = false;
        }

        mFragmentHelper.replaceFragment(BalanceListFragment.newInstance(filter));
    };


    /**
     * The Bundle stays empty because the refresh listener is an object reference and is passed
     * through the field instead.
     */
    public static StatisticsYearBalanceFragment newInstance(IStatisticFragmentListener setRefreshListenerInterface) {
        Bundle args = new Bundle();
        StatisticsYearBalanceFragment fragment = new StatisticsYearBalanceFragment();
        fragment.setArguments(args);
        fragment.setRefreshListenerInterface = setRefreshListenerInterface;
        return fragment;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_statistics_year_balance;
    }

    @Override
    void setup(View v, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(StatisticsFragmentViewModel.class);
        viewMonth = v.findViewById(R.id.viewMonth);
        tvMonth = v.findViewById(R.id.tvMonth);
        tvYear = v.findViewById(R.id.tvYear);
        pieChart = v.findViewById(R.id.pieChartStatistics);
        tvIncomeSum = v.findViewById(R.id.tvIncomeSum);
        tvExpenseSum = v.findViewById(R.id.tvExpenseSum);
        tvSaldo = v.findViewById(R.id.tvSaldoValue);
        ivArrowBack = v.findViewById(R.id.ivArrowBack);
        ivArrowForward = v.findViewById(R.id.ivArrowForward);
        groupChartText = v.findViewById(R.id.groupChartText);
        pieCharTextGroup = v.findViewById(R.id.groupPieChart);
        loadingIndicatorContainer = v.findViewById(R.id.loadingIndicatorContainer);

        svCategoriesStatistic = v.findViewById(R.id.svCategoriesStatistic);

        tvBalanceTypeIncome = v.findViewById(R.id.tvBalanceTypeIncome);
        tvBalanceTypeExpense = v.findViewById(R.id.tvBalanceTypeExpense);
        rvCategoriesIncome = v.findViewById(R.id.rvCategoriesIncome);
        rvCategoriesExpense = v.findViewById(R.id.rvCategoriesExpense);

        rvCategoriesIncome.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvCategoriesExpense.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Both adapters start with empty maps and receive their data later from updateListData.
        adapterIncome = new CategoryStatisticsAdapter(requireContext(), new HashMap<>(), listener);
        adapterExpense = new CategoryStatisticsAdapter(requireContext(), new HashMap<>(), listener);

        rvCategoriesIncome.setAdapter(adapterIncome);
        rvCategoriesExpense.setAdapter(adapterExpense);

        ivArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingIndicator(true);
                ivArrowBack.setVisibility(View.GONE);
                ivArrowForward.setVisibility(View.GONE);
                // Hiding the arrows here is undone at once, because updateData calls
                // updateUIAndChartData, which recomputes both arrow visibilities from the new
                // year.
                updateYearData(false);
            }
        });
        ivArrowForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingIndicator(true);
                ivArrowBack.setVisibility(View.GONE);
                ivArrowForward.setVisibility(View.GONE);
                updateYearData(true);
            }
        });

        viewMonth.setOnClickListener((View clickedView) -> {
            showMonthFilter();
        });

        chartClickedListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clearing the touch listener's last highlight lets the same slice fire a
                // selection again on the next tap; otherwise a second tap on that slice would
                // count as a deselect.
                pieChart.getOnTouchListener().setLastHighlighted(null);
                pieChart.highlightValues(null);

                // The highlight x is the index of the entry in the data set, so 0 is the income
                // slice and 1 is the expense slice, matching the order in which
                // updateUIAndChartData adds them.
                if (h.getX() == 0.0) {
                    svCategoriesStatistic.smoothScrollTo(0, 0);
                } else if (h.getX() == 1.0) {
                    // The expense header and list sit below the income list, so scrolling to the
                    // income list's bottom brings the expenses into view.
                    svCategoriesStatistic.smoothScrollTo(0, rvCategoriesIncome.getBottom());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        };
        pieChart.setOnChartValueSelectedListener(chartClickedListener);

        // A new view starts on the whole year with no month picked, even when the view model
        // survived a configuration change.
        mViewModel.setCurrentMonth(MonthYear.NO_MONTH);
    }

    @Override
    public void updateData() {
        // Refresh requests can arrive through the registered listener while the fragment is
        // detached, where requireContext would throw, so such calls are ignored.
        if (isAdded()) {
            showLoadingIndicator(true);
            updateUIAndChartData();
            updateListData();
        }
    }

    private void showLoadingIndicator(boolean show) {
        loadingIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // Raising the overlay keeps it drawn above its sibling views while loading runs.
        loadingIndicatorContainer.bringToFront();
    }

    private void updateListData() {
        // The expense query starts only after the income result arrives, so both lists are applied
        // together and the loading indicator is hidden once. The view model queries the picked month,
        // or the whole year.
        mViewModel.getYearBalancesWithCategories(getActivity(), BalanceType.BT_INCOME, mViewModel.getCurrentYear(), incomeList -> {
            mViewModel.getYearBalancesWithCategories(getActivity(), BalanceType.BT_EXPENSE, mViewModel.getCurrentYear(), expenseList -> {

                // An empty result hides both the header and the list, so no empty section is shown
                // for that balance type.
                if (!incomeList.isEmpty()) {
                    tvBalanceTypeIncome.setVisibility(View.VISIBLE);
                    rvCategoriesIncome.setVisibility(View.VISIBLE);
                    adapterIncome.updateAdapter(incomeList);
                } else {
                    tvBalanceTypeIncome.setVisibility(View.GONE);
                    rvCategoriesIncome.setVisibility(View.GONE);
                }

                if (!expenseList.isEmpty()) {
                    tvBalanceTypeExpense.setVisibility(View.VISIBLE);
                    rvCategoriesExpense.setVisibility(View.VISIBLE);
                    adapterExpense.updateAdapter(expenseList);
                } else {
                    tvBalanceTypeExpense.setVisibility(View.GONE);
                    rvCategoriesExpense.setVisibility(View.GONE);
                }

                // Only the list path hides the overlay; the chart path started in updateData never
                // hides it.
                showLoadingIndicator(false);
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (setRefreshListenerInterface != null) {
            // The listener is registered again on every resume, so the parent's refresh reaches
            // whichever instance is on screen now.
            setRefreshListenerInterface.setRefreshListener(this);
        }
        updateData();
    }

    /**
     * Update the year information if next or back is pressed within the year
     *
     * @param forward <code>true</code> if next year, otherwise <code>false</code> if previous year
     */
    private void updateYearData(boolean forward) {
        // Moving to another year drops any picked month, so the new year is always shown whole.
        mViewModel.setCurrentYear(forward);
        mViewModel.setCurrentMonth(MonthYear.NO_MONTH);
        tvMonth.setText("-");

        updateData();
    }

    /**
     * Updates the year header, the sums and the pie chart
     */
    private void updateUIAndChartData() {
        tvYear.setText(String.valueOf(mViewModel.getCurrentYear()));
        ivArrowBack.setVisibility(mViewModel.hasPreviousYear() ? View.VISIBLE : View.GONE);
        ivArrowForward.setVisibility(mViewModel.hasNextYear() ? View.VISIBLE : View.GONE);
        pieCharTextGroup.setVisibility(View.VISIBLE);

        // Prepare Color Array
        List<Integer> colors = new ArrayList<Integer>() {{
            add(ContextCompat.getColor(requireContext(), R.color.positive_green));
            add(ContextCompat.getColor(requireContext(), R.color.negative_red));
        }};

        // Prepare Entries
        mViewModel.getSumBalancesAsync(getActivity(), mViewModel.getCurrentYear(), mViewModel.getCurrentMonth(), BalanceType.BT_INCOME, income -> {
            mViewModel.getSumBalancesAsync(getActivity(), mViewModel.getCurrentYear(), mViewModel.getCurrentMonth(), BalanceType.BT_EXPENSE, expense -> {
                tvIncomeSum.setText(getString(R.string.incomes_sum, Utils.budgetAsStringWithSignCurrency(BalanceType.BT_INCOME, income)));
                tvExpenseSum.setText(getString(R.string.expenses_sum, Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, expense)));
                tvSaldo.setText(Utils.budgetAsStringWithCurrency(income - expense));

                // A balance of exactly zero counts as positive and is shown in green.
                if (income - expense >= 0) {
                    tvSaldo.setTextColor(ContextCompat.getColor(requireContext(), R.color.positive_green));
                } else {
                    tvSaldo.setTextColor(ContextCompat.getColor(requireContext(), R.color.negative_red));
                }

                List<PieEntry> yVals = new ArrayList<PieEntry>() {{
                    add(new PieEntry(income));
                    add(new PieEntry(expense));
                }};

                PieDataSet dataSet = new PieDataSet(yVals, null);
                dataSet.setColors(colors);
                dataSet.setDrawValues(false);

                PieData data = new PieData();
                data.addDataSet(dataSet);

                pieChart.setData(data);
                pieChart.setHoleColor(ContextCompat.getColor(requireContext(), R.color.background));
                // The hole radius is a percentage of the chart radius, which leaves a thin ring
                // around the text group.
                pieChart.setHoleRadius(75f);
                pieChart.getLegend().setEnabled(false);
                pieChart.getDescription().setEnabled(false);
                pieChart.setRotationEnabled(false);
                pieChart.setTouchEnabled(true);

                pieChart.invalidate();
            });
        });
    }

    /**
     * Shows a month picker dialog with all months from the view model plus the current month
     */
    private void showMonthFilter() {
        // Only the known months are offered, plus the current calendar month added below, which
        // may not have any balance yet.
        mViewModel.getAllMonths(getActivity(), months -> {
            // With no known months, a toast is shown and the picker does not open.
            if (months.size() > 0) {
                Calendar c = Calendar.getInstance();
                int actualYear = c.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added to get 1 to 12, for example
                // January becomes 1.
                int actualMonth = c.get(Calendar.MONTH) + 1;
                months.add(new MonthYear(actualYear, actualMonth));

                MonthYear[] monthList = new MonthYear[months.size()];
                months.toArray(monthList);

                // Arrays.asList gives a fixed-size list backed by the array; sorting it in place
                // works because no elements are added or removed.
                List<MonthYear> monthsListWithYear = Arrays.asList(monthList);
                Collections.sort(monthsListWithYear);
                MonthPickerDialogFragment picker = MonthPickerDialogFragment.newInstance(monthsListWithYear, true);
                picker.setListener((MonthYear month) -> {
                    setCurrentMonth(month);
                });

                picker.show(getActivity().getSupportFragmentManager(), "month_picker");
            } else {
                Toast.makeText(requireContext(), getString(R.string.toast_no_month_to_filter), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets the current month or all months dependent on the received param
     *
     * @param selectedMonth the selected month; if its month is NO_MONTH, all months of the current year are shown
     */
    private void setCurrentMonth(MonthYear selectedMonth) {
        // Choosing no month keeps the current year and shows all of its months.
        if (selectedMonth.getMonth() == MonthYear.NO_MONTH) {
            tvMonth.setText("-");
            mViewModel.setCurrentMonth(MonthYear.NO_MONTH);
        } else {
            tvMonth.setText(selectedMonth.getMonth() == MonthYear.NO_MONTH ? "-" : selectedMonth.monthToString());
            mViewModel.setCurrentMonth(selectedMonth.getMonth());
            // The year is also taken from the picked month, because the picker can offer months of
            // other years; for example, picking 3/2022 while 2023 is shown switches to March 2022.
            mViewModel.setCurrentYear(selectedMonth.getYear());
        }
        updateData();
    }
}
