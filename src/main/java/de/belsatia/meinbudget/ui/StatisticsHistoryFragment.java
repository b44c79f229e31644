/*
 * Shows one year of stacked monthly bars with a stepped balance line, plus the total income,
 * expense and balance for a month picked with a slider. setup binds the views and listeners, and
 * onResume registers the fragment for refreshes and calls updateData. updateData fills the month
 * overview and rebuilds the chart from two independent async loads. The view model holds the
 * current year and month, which the slider, the arrows and both loads share. setBarShadow casts
 * the chart's renderer, so it depends on updateUIAndChartData having installed the custom combined
 * renderer first.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.interfaces.IStatisticFragmentListener;
import de.belsatia.meinbudget.interfaces.IStatisticRefreshListener;
import de.belsatia.meinbudget.utils.MeinBudgetBarChartRenderer;
import de.belsatia.meinbudget.utils.MeinBudgetCombinedChartRenderer;
import de.belsatia.meinbudget.utils.Months;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.StatisticsFragmentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatisticsHistoryFragment extends BaseFragment implements IStatisticRefreshListener {
    private static final String TAG = StatisticsHistoryFragment.class.getCanonicalName();
    /**
     * The slider's progress is 0-based and months are 1-based, so progress 0 maps to month 1 and
     * progress 11 to month 12.
     */
    private static final int MIN_MONTH_SLIDER = 1;

    private StatisticsHistoryFragmentViewHolder viewHolder;
    private StatisticsFragmentViewModel mViewModel;
    private IStatisticFragmentListener setRefreshListenerInterface;

    private static class StatisticsHistoryFragmentViewHolder {
        private TextView tvYear;
        private AppCompatImageView ivArrowBack;
        private AppCompatImageView ivArrowForward;
        private TextView tvMonth;
        private TextView tvIncomeValueOverview;
        private TextView tvExpenseValueOverview;
        private TextView tvBalanceValueOverview;
        private Group barChartGroup;
        private AppCompatSeekBar monthSlider;
        private CombinedChart barChart;
        private FrameLayout loadingIndicatorContainer;
    }

    /**
     * The listener is kept only in a field, not in the argument Bundle, so an instance created any
     * other way has it null, which onResume checks for.
     */
    public static StatisticsHistoryFragment newInstance(IStatisticFragmentListener setRefreshListenerInterface) {
        Bundle args = new Bundle();
        StatisticsHistoryFragment fragment = new StatisticsHistoryFragment();
        fragment.setArguments(args);
        fragment.setRefreshListenerInterface = setRefreshListenerInterface;
        return fragment;
    }

    @Override
    public void updateData() {
        // The indicator is shown here and hidden only at the end of the chart callback in
        // updateUIAndChartData; the overview load does not touch it.
        showLoadingIndicator(true);
        updateBalanceOverview();
        updateUIAndChartData();
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_statistics_history;
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        // Scoping the view model to this fragment keeps the selected year and month across calls
        // to setup for a new view.
        mViewModel = new ViewModelProvider(this).get(StatisticsFragmentViewModel.class);

        // A new view gets a new holder.
        viewHolder = new StatisticsHistoryFragmentViewHolder();
        viewHolder.tvYear = view.findViewById(R.id.tvYear);
        viewHolder.barChart = view.findViewById(R.id.barChartStatistics);
        viewHolder.ivArrowBack = view.findViewById(R.id.ivArrowBack);
        viewHolder.ivArrowForward = view.findViewById(R.id.ivArrowForward);
        viewHolder.monthSlider = view.findViewById(R.id.sliderMonth);
        viewHolder.tvMonth = view.findViewById(R.id.tvMonth);
        viewHolder.tvIncomeValueOverview = view.findViewById(R.id.tvIncomeValueOverview);
        viewHolder.tvExpenseValueOverview = view.findViewById(R.id.tvExpenseValueOverview);
        viewHolder.tvBalanceValueOverview = view.findViewById(R.id.tvBalanceValueOverview);
        viewHolder.barChartGroup = view.findViewById(R.id.groupBarChart);
        viewHolder.loadingIndicatorContainer = view.findViewById(R.id.loadingIndicatorContainer);

        // The slider starts on the view model's month, for example month 3 gives progress 2.
        viewHolder.monthSlider.setProgress(mViewModel.getCurrentMonth() - 1);
        viewHolder.monthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The month is stored on every progress change, including changes made by
                // setProgress, but the screen is refreshed only when a drag ends.
                mViewModel.setCurrentMonth(progress + MIN_MONTH_SLIDER);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a drag the year is unchanged, so the chart data is kept and only the
                // overview and the highlighted bar are redrawn.
                updateBalanceOverview();
                setBarShadow();
                viewHolder.barChart.invalidate();
            }
        });

        viewHolder.ivArrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateYearData(false);
            }
        });

        viewHolder.ivArrowForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateYearData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(setRefreshListenerInterface != null) {
            setRefreshListenerInterface.setRefreshListener(this);
        }
        updateData();
    }

    private void updateYearData(boolean increase) {
        // The boolean moves the year forward or back, and updateData then reloads both the
        // overview and the chart for the new year.
        mViewModel.setCurrentYear(increase);

        updateData();
    }

    private void updateBalanceOverview() {
        viewHolder.tvMonth.setText(Months.check(mViewModel.getCurrentMonth()).toString());

        // The expense sum is requested inside the income callback, so both totals are present when
        // the views are set. For example, income 1500 and expense 2000 give a balance of -500
        // shown in red, while a balance of exactly 0 counts as green.
        mViewModel.getSumBalancesAsync(getActivity(), mViewModel.getCurrentYear(), mViewModel.getCurrentMonth(), BalanceType.BT_INCOME,
                balancesIncome -> mViewModel.getSumBalancesAsync(getActivity(), mViewModel.getCurrentYear(), mViewModel.getCurrentMonth(), BalanceType.BT_EXPENSE,
                        balancesExpense -> {
                            viewHolder.tvIncomeValueOverview.setText(Utils.budgetAsStringWithCurrency(balancesIncome.longValue()));
                            viewHolder.tvExpenseValueOverview.setText(Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, balancesExpense.longValue()));
                            if((balancesIncome - balancesExpense) >= 0) {
                                viewHolder.tvBalanceValueOverview.setTextColor(ContextCompat.getColor(requireContext(), R.color.positive_green));
                            } else {
                                viewHolder.tvBalanceValueOverview.setTextColor(ContextCompat.getColor(requireContext(), R.color.negative_red));
                            }
                            viewHolder.tvBalanceValueOverview.setText(Utils.budgetAsStringWithCurrency(balancesIncome.longValue() - balancesExpense.longValue()));
                        }));
    }

    private void showLoadingIndicator(boolean loading) {
        viewHolder.loadingIndicatorContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Bringing the container to the front keeps the indicator drawn above the chart while data
        // loads.
        viewHolder.loadingIndicatorContainer.bringToFront();
    }

    private void setBarShadow() {
        /* The bar renderer is the first sub renderer of the combined renderer */
        MeinBudgetCombinedChartRenderer combinedRenderer = (MeinBudgetCombinedChartRenderer) viewHolder.barChart.getRenderer();
        // Index 0 is cast as the bar renderer, which relies on the bar data being the first sub
        // renderer of the combined renderer.
        MeinBudgetBarChartRenderer barRenderer = (MeinBudgetBarChartRenderer) combinedRenderer.getSubRenderer(0);
        // Bars sit at x values 0 to 11, so the month is shifted down by one to pick its bar.
        barRenderer.setCurrentEntryToDrawShadow(mViewModel.getCurrentMonth() - 1);
    }

    private void updateUIAndChartData() {
        viewHolder.tvYear.setText(String.valueOf(mViewModel.getCurrentYear()));
        viewHolder.ivArrowBack.setVisibility(mViewModel.hasPreviousYear() ? View.VISIBLE : View.GONE);
        viewHolder.ivArrowForward.setVisibility(mViewModel.hasNextYear() ? View.VISIBLE : View.GONE);
        viewHolder.barChartGroup.setVisibility(View.VISIBLE);
        // A maximum of 11 gives the twelve positions 0 to 11, one for each month.
        viewHolder.monthSlider.setMax(11);

        /* Update Chart */
        final List<String> monthLabels = Arrays.asList(getResources().getStringArray(R.array.statistic_month_axis_labels));
        // The colours apply by stack position: the first value of each stacked entry is green and
        // the second is red.
        final List<Integer> colors = new ArrayList<Integer>()
        {{
            add(ContextCompat.getColor(requireContext(), R.color.positive_green));
            add(ContextCompat.getColor(requireContext(), R.color.negative_red));
        }};
        final List<BarEntry> yearBalanceEntries = new ArrayList<BarEntry>() { };
        /* Year data */
        mViewModel.getAllBalancesFromYear(getActivity(), mViewModel.getCurrentYear(), balancesPerYear -> {
            // Twelve rows are read, one per month. The first value stacks upward and the second is
            // negated so it stacks below zero, for example {300, 120} becomes a bar from -120 to
            // 300.
            for(int i = 0; i < 12; i++) {
                yearBalanceEntries.add(new BarEntry(i, new float[] {
                        balancesPerYear[i][0],
                        balancesPerYear[i][1] * -1
                }));
            }

            BarDataSet set1 = new BarDataSet(yearBalanceEntries, null);
            set1.setColors(colors);
            set1.setDrawValues(false);
            set1.setBarShadowColor(getResources().getColor(R.color.background_button));
            BarData data = new BarData();
            data.addDataSet(set1);
            // A width of 1.0 makes adjacent bars touch, and that matches the line points placed
            // half a unit on each side of every bar.
            data.setBarWidth(1.0f);

            final List<Entry> yearBalanceTimeline = new ArrayList<Entry>() { };
            for (int i = 0; i < 12; i++) {
                // Two points with the same value at i - 0.5 and i + 0.5 make the balance line a
                // flat step across each bar's full width. For example, month index 3 with {300,
                // 120} gives (2.5, 180) and (3.5, 180).
                yearBalanceTimeline.add(new Entry(i - 0.5f, balancesPerYear[i][0]  - balancesPerYear[i][1]));
                yearBalanceTimeline.add(new Entry(i + 0.5f, balancesPerYear[i][0]  - balancesPerYear[i][1]));
            }

            LineDataSet set = new LineDataSet(yearBalanceTimeline, null);
            set.setDrawValues(false);
            set.setColor(getResources().getColor(R.color.statistic_balance_yellow));
            set.setDrawCircles(false);
            set.setLineWidth(2f);

            LineData lineData = new LineData();
            lineData.addDataSet(set);

            CombinedData combinedData = new CombinedData();
            combinedData.setData(data);
            combinedData.setData(lineData);

            // The custom combined renderer is installed before the data is set, and setBarShadow
            // casts to it afterwards.
            viewHolder.barChart.setRenderer(new MeinBudgetCombinedChartRenderer(viewHolder.barChart, viewHolder.barChart.getAnimator(), viewHolder.barChart.getViewPortHandler()));
            viewHolder.barChart.setData(combinedData);

            /* XAxis */
            XAxis xAxis = viewHolder.barChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(monthLabels));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(getResources().getColor(R.color.white));
            xAxis.setTextSize(8f);
            // One label per month axis entry, so each bar index gets its own month label from the
            // formatter.
            xAxis.setLabelCount(monthLabels.size());

            viewHolder.barChart.getLegend().setEnabled(false);
            viewHolder.barChart.getDescription().setEnabled(false);
            // Touch is off, so the month can only be chosen with the slider.
            viewHolder.barChart.setTouchEnabled(false);

            // The combined x range includes the line points, which run from -0.5 to 11.5. Adding
            // 0.4 on each side gives an axis from -0.9 to 11.9, so the outer half bars are not
            // clipped.
            viewHolder.barChart.getXAxis().setAxisMaximum(combinedData.getXMax() + 0.4f);
            viewHolder.barChart.getXAxis().setAxisMinimum(combinedData.getXMin() - 0.4f);

            /* XAxis */
            viewHolder.barChart.getXAxis().setDrawGridLines(false);
            viewHolder.barChart.getXAxis().setDrawLabels(true);
            viewHolder.barChart.getXAxis().setDrawAxisLine(false);

            /* Left Y Axis */
            viewHolder.barChart.getAxisLeft().setDrawLabels(false);
            viewHolder.barChart.getAxisLeft().setDrawGridLines(false);
            viewHolder.barChart.getAxisLeft().setDrawGridLinesBehindData(false);

            /* Right Y Axis */
            viewHolder.barChart.getAxisRight().setEnabled(false);

            // Bar shadows must be enabled here for the renderer to draw the one for the month that
            // setBarShadow picks.
            viewHolder.barChart.setDrawBarShadow(true);

            setBarShadow();

            viewHolder.barChart.invalidate();

            // The indicator is hidden only after the chart has been rebuilt and invalidated.
            showLoadingIndicator(false);
        });
    }
}
