package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.IRefreshOverviewListener;
import de.belsatia.meinbudget.ui.dialogs.MonthPickerDialogFragment;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.OverviewFragmentViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Monthly overview showing previous balances, income, expenses, scheduled items and the resulting
 * budget for one month.
 */
public class OverviewFragment
    extends BaseFragment
    implements IRefreshOverviewListener
{
  private static final String TAG = OverviewFragment.class.getName();
  private IBalancesChangedListener balancesChangedListener;
  private Set<MonthYear> mAvailableMonths;
  private MonthYear mCurrentMonth;
  private TextView mTVExpenses;
  private TextView mTVIncome;
  private TextView mTVMonth;
  private TextView mTVMyBudget;
  private TextView mTVPreviousBalance;
  private TextView mTVScheduledExpenses;
  private TextView mTVScheduledIncomes;
  private TextView mTVSum;
  private OverviewFragmentViewModel mViewModel;


  /**
   * Set a specific month as currently displayed month.
   *
   * @param selectedMonth <code>MonthYear</code> instance.
   */
  public void setCurrentMonth(MonthYear selectedMonth)
  {
    Log.d(TAG, "setCurrentMonth(" + selectedMonth + ")");

    this.mCurrentMonth = selectedMonth;
    mTVMonth.setText( this.mCurrentMonth.toString() );

    this.fillValues(this.mCurrentMonth.getYear(), this.mCurrentMonth.getMonth());

    Log.d(TAG, "current month: " + this.mCurrentMonth );
  }

  @Override
  public void onViewCreated( View view, Bundle savedInstanceState )
  {
    super.onViewCreated( view, savedInstanceState );
    setDrawerEnabled(true, true);
  }


  /**
   * Initialise the ViewModel belonging to this fragment and inflate the view.
   * <p>
   * <p>
   * Retrieves all necessary UI elements, initializes all listeners and makes the necessary calls
   * to populate the overview for the current month.
   *
   * @param fragmentView <code>View</code> of the inflated layout.
   * @param savedInstanceState if non-null, this fragment is being re-constructed
   *            from a previous saved state as given here.
   */
  @Override
  void setup(View fragmentView, Bundle savedInstanceState)
  {
    // Besides the view model, setup registers this fragment as MainActivity's
    // refreshOverviewListener, so getActivity() must be a MainActivity.
    mViewModel = new ViewModelProvider(this).get(OverviewFragmentViewModel.class);

    ( ( MainActivity ) getActivity() ).refreshOverviewListener = this;
    this.mTVPreviousBalance = fragmentView.findViewById(R.id.tvTransferValue);
    this.mTVIncome = fragmentView.findViewById(R.id.tvIncomeValue);
    this.mTVExpenses = fragmentView.findViewById(R.id.tvExpenseValue);
    this.mTVSum = fragmentView.findViewById(R.id.tvSumValue);
    this.mTVMonth = fragmentView.findViewById(R.id.tvMonth);
    this.mTVScheduledIncomes = fragmentView.findViewById(R.id.tvScheduledIncomesValue);
    this.mTVScheduledExpenses = fragmentView.findViewById(R.id.tvScheduledExpensesValue);
    this.mTVMyBudget = fragmentView.findViewById(R.id.tvBudgetValue);
    this.initListeners(fragmentView);
    Calendar calendar = Calendar.getInstance();
    final int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so January is 0. Adding 1 gives the 1 to 12 range used by
    // MonthYear and Utils.toDate.
    final int month = calendar.get(Calendar.MONTH) + 1;
    final int day = calendar.get(Calendar.DAY_OF_MONTH);

    final String currentDate = Utils.toDate( year, month, day );
    this.mCurrentMonth = new MonthYear(year, month);
    String recentDate = mViewModel.getRecentDate();
    Log.d(TAG, "recentDate: " + recentDate);
    // An empty recent date leads to the -1/-1 call, which shows the generic month label. Otherwise
    // today's year and month are shown.
    if (recentDate.equals(""))
    {
      this.fillValues(-1, -1);
    }
    else
    {
      this.fillValues(Utils.extractYearFromDate(currentDate), Utils.extractMonthFromDate(currentDate));
    }
    // The listener captures currentDate from setup, so it always refills today's month, not
    // mCurrentMonth.
    this.balancesChangedListener = new IBalancesChangedListener()
    {
      public void onBalancesChanged()
      {
        OverviewFragment.this.fillValues(Utils.extractYearFromDate(currentDate), Utils.extractMonthFromDate(currentDate));
      }
    };
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // refreshOverview uses mCurrentMonth, so this always queries a real month and never the -1/-1
    // pair.
    refreshOverview();
  }

  public void refreshOverview()
  {
    this.fillValues(mCurrentMonth.getYear(), mCurrentMonth.getMonth());
  }

  /**
   * Update the UI of the Overview.
   * <p>
   * <p>
   * Get all information from the database for the selected year and month. Currently, the
   * following data is requested:
   * <ol>
   * <li>The amount of money saved in the previous balances.</li>
   * <li>The sum of income.</li>
   * <li>The sum of scheduled income.</li>
   * <li>The sum of expenses.</li>
   * <li>The sum of scheduled expenses.</li>
   * </ol>
   * The UI will then be updated accordingly including a color change based on negative values
   * for the balances.
   *
   * @param selectedYear  The year currently selected by the UI.
   * @param selectedMonth The month currently selected by the UI.
   */
  private void fillValues(final int selectedYear, final int selectedMonth )
  {
    Log.d(TAG, "fillValues: " + selectedYear + ", " + selectedMonth);

    // -1/-1 marks "no month" for the label only. The view model is still queried with -1.
    MonthYear currentMonth = new MonthYear(selectedYear, selectedMonth);
    if (selectedYear == -1 && selectedMonth == -1)
    {
      this.mTVMonth.setText( getResources().getText(R.string.month) );
    }
    else
    {
      this.mTVMonth.setText(currentMonth.getShortDateString());
    }

    long sumPreviousBalances = mViewModel.getSumPreviousBalances(selectedYear, selectedMonth);
    long sumIncome = mViewModel.getSumIncome(selectedYear, selectedMonth);
    long sumScheduledIncome = mViewModel.getSumScheduledIncome(selectedYear, selectedMonth);
    long sumExpense = mViewModel.getSumExpense(selectedYear, selectedMonth);
    long sumScheduledExpense = mViewModel.getSumScheduledExpense(selectedYear, selectedMonth);
    // The month's result counts only booked income and expenses. Scheduled items are added in
    // myBudget.
    final long sum = sumIncome - sumExpense;

    // The sign is written as a "- " prefix and the formatter gets the absolute value. For example,
    // -1500 is shown as "- " followed by the formatted 1500.
    this.mTVPreviousBalance.setText( (sumPreviousBalances < 0 ? "- " : "") + Utils.budgetAsStringWithCurrency(Math.abs(sumPreviousBalances)));
    this.mTVIncome.setText(Utils.budgetAsStringWithCurrency(sumIncome));
    // Expenses are a positive magnitude that is subtracted in sum, so a "- " prefix is always
    // shown.
    this.mTVExpenses.setText("- " + Utils.budgetAsStringWithCurrency(sumExpense));
    this.mTVSum.setText((sum < 0 ? "- " : "") + Utils.budgetAsStringWithCurrency(Math.abs(sum)));
    // Zero counts as positive and is shown in green.
    if (sumPreviousBalances >= 0) {
      this.mTVPreviousBalance.setTextColor(getResources().getColor(R.color.positive_green));
    } else {
      this.mTVPreviousBalance.setTextColor(getResources().getColor(R.color.negative_red));
    }
    if (sum >= 0) {
      this.mTVSum.setTextColor(getResources().getColor(R.color.positive_green));
    } else {
      this.mTVSum.setTextColor(getResources().getColor(R.color.negative_red));
    }
    this.mTVScheduledIncomes.setText(Utils.budgetAsStringWithCurrency(sumScheduledIncome));
    this.mTVScheduledExpenses.setText("- " + Utils.budgetAsStringWithCurrency(sumScheduledExpense));
    // Example: sum 200, previous 50, scheduled income 100, scheduled expenses 400 gives -50, shown
    // as "- " with 50 in red.
    final long myBudget = sum + sumPreviousBalances + sumScheduledIncome - sumScheduledExpense;
    this.mTVMyBudget.setText((myBudget < 0 ? "- " : "") + Utils.budgetAsStringWithCurrency(Math.abs(myBudget)));
    if (myBudget >= 0) {
      this.mTVMyBudget.setTextColor(getResources().getColor(R.color.positive_green));
    } else {
      this.mTVMyBudget.setTextColor(getResources().getColor(R.color.negative_red));
    }
  }

  /**
   * Init clickListeners to the various UI elements.
   * <p>
   * Calling <code>initListeners</code> will set clickListeners for four UI elements:
   * <ol>
   * <li><code>R.id.ivAdd</code></li>
   * <li><code>R.id.ivRemove</code></li>
   * <li><code>R.id.viewMonth</code></li>
   * <li><code>R.id.viewOverviewOuter</code></li>
   * </ol>
   *
   * @param self View containing the UI elements which should be initialized.
   */
  private void initListeners(View self)
  {
    final View btnAddIncome = self.findViewById(R.id.ivAdd);
    btnAddIncome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.d(TAG, "btnAddIncome: onClick(" + v + ")");
        NewBalanceFragment fragment = NewBalanceFragment.newInstance( BalanceType.BT_INCOME, 0, balancesChangedListener);
        mFragmentHelper.replaceFragment(fragment);
      }
    });
    final View btnAddExpense = self.findViewById(R.id.ivRemove);
    btnAddExpense.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.d(TAG, "btnAddExpense: onClick(" + v + ")");
        NewBalanceFragment fragment = NewBalanceFragment.newInstance( BalanceType.BT_EXPENSE, 0, balancesChangedListener );
        mFragmentHelper.replaceFragment(fragment);
      }
    });
    /* BUTTON FOR SWITCHING THE CURRENT MONTH */
    View btnMonth = self.findViewById(R.id.viewMonth);
    btnMonth.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Log.d(TAG, "btnMonth: onClick(" + v + ")");
        // Months are read from the database on every click. The picker opens only if at least one
        // month exists.
        mAvailableMonths = Core.getInstance(requireContext()).getDatabase().queryAllMonths();
        if (mAvailableMonths.size() > 0) {
          Calendar now = Calendar.getInstance();
          MonthYear current = new MonthYear(
              now.get(Calendar.YEAR),
              now.get(Calendar.MONTH) + 1
          );
          // The current month is added so it is always offered, even without entries.
          mAvailableMonths.add(current);

          MonthYear[] monthsAsArray = new MonthYear[mAvailableMonths.size()];
          mAvailableMonths.toArray(monthsAsArray);
          List<MonthYear> monthsToRemove = new ArrayList<>();
          List<MonthYear> monthsAsList = new LinkedList<>(Arrays.asList(monthsAsArray));
          // Later months (compareTo is reversed) are collected in a separate list and removed, because
          // removing from monthsAsList inside this loop would throw
          // ConcurrentModificationException.
          for (MonthYear m : monthsAsList) {
            if (m.compareTo(current) < 0) {
              monthsToRemove.add(m);
            }
          }
          monthsAsList.removeAll(monthsToRemove);

          // Sorted ascending by MonthYear.compareTo, with the current month first.
          Collections.sort(monthsAsList);
          MonthPickerDialogFragment monthPickerDialogFragment = MonthPickerDialogFragment.newInstance(monthsAsList, false);
          monthPickerDialogFragment.setListener(new MonthPickerDialogFragment.OnMonthSetListener() {
            public void onMonthSet(MonthYear month) {
              setCurrentMonth(month);
            }
          });
          monthPickerDialogFragment.show(getActivity().getSupportFragmentManager(), "month_picker");
        }
      }
    });
    /* BOX OF THE MONTHLY OVERVIEW */
    View overviewOuter = self.findViewById(R.id.viewOverviewOuter);
    overviewOuter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Log.d(TAG, "llBalanceBox: onClick(" + view + ")");
        BalanceListFragment fragment = BalanceListFragment.newInstance( null );
        mFragmentHelper.replaceFragment( fragment );
      }
    });
  }


  @Override
  int getLayoutResId()
  {
    return R.layout.fragment_overview;
  }
}
