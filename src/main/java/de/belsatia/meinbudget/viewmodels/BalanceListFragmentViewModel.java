package de.belsatia.meinbudget.viewmodels;

import android.app.Application;

import de.belsatia.meinbudget.utils.MonthYear;

import java.util.Set;

/**
 * This viewmodel is used for evaluating the existing balance instances.
 */
public class BalanceListFragmentViewModel extends MeinBudgetViewModel {

    public BalanceListFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the set of all months known to the database.
     */
    public Set<MonthYear> getAllMonths() {
        // Called directly rather than through Core's async helpers, so it runs on the caller's
        // thread.
        return mCore.getDatabase().queryAllMonths();
    }

}
