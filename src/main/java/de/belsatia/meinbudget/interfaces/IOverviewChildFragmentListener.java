/*
 * Adds access to shared overview state, on top of the balance-list callbacks: months, balances per
 * MonthYear, an initial count and a Filter. It also covers the loading indicator and a check for
 * whether initialising is safe.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.utils.Filter;
import de.belsatia.meinbudget.utils.MonthYear;

import java.util.List;
import java.util.Map;

public interface IOverviewChildFragmentListener extends IBalanceListAdapterListener {
    /**
     * Replaces all four parts of the child data in one call so the months, balances, count and
     * filter change together.
     */
    void updateChildData(List<MonthYear> newMonths, Map<MonthYear, List<BalanceWrapper>> newBalances, int newCount, Filter newFilter);

    Map<MonthYear, List<BalanceWrapper>> getBalances();
    List<MonthYear> getMonths();
    int getInitialCount();
    void setInitialCount(int initialCount);
    Filter getFilter();

    void showLoadingIndicator(boolean show);

    boolean isSafeToInit();

}
