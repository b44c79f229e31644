/*
 * Supplies the spending-limits screen with per-category expense totals for one month at a time.
 * getLimitBalances chains three steps: Core loads the month's expenses, getCategoriesWithLimits
 * loads the expense categories and keeps those with a nonzero limit, and each qualifying category
 * whose limit date is not before the month is then paired with its matching expenses and their
 * sum. The view model holds the displayed month, which setCurrentMonthYear moves, and hasNextMonth
 * and hasPreviousMonth probe the neighbouring months with the same lookup.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;
import de.belsatia.meinbudget.model.CategoryWrapperExtended;
import de.belsatia.meinbudget.utils.MonthYear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class LimitsFragmentViewModel extends MeinBudgetViewModel {

    /**
     * The month being shown; it starts as a newly constructed MonthYear and is only reassigned in
     * setCurrentMonthYear.
     */
    private MonthYear currentMonthYear = new MonthYear();

    public LimitsFragmentViewModel(Application application) {
        super(application);

    }

    public MonthYear getCurrentMonthYear() {
        return currentMonthYear;
    }

    /**
     * The MonthYear returned by MonthYear.moveMonthYear for the forward flag is stored as the new
     * current month.
     */
    public void setCurrentMonthYear(boolean forward) {
        currentMonthYear = MonthYear.moveMonthYear(currentMonthYear, forward);
    }


    /**
     * Determines whether the month after the current one has any limit categories.
     */
    public void hasNextMonth(Activity activity, final IDatabaseCallback<Boolean> databaseCallback) {
        // Runs the full lookup for the next month and only reports whether the resulting map has
        // any entry. A month therefore counts when at least one limit category qualifies for it,
        // even with no expenses in that month, as long as the expense query returned a list.
        getLimitBalances(activity, MonthYear.moveMonthYear(currentMonthYear, true), new IDatabaseCallback<HashMap<CategoryWrapperExtended, List<BalanceWrapper>>>() {
            @Override
            public void onDatabaseCallExecuted(HashMap<CategoryWrapperExtended, List<BalanceWrapper>> limitBalances) {
                boolean foundPossibleNextMonth = (limitBalances.isEmpty()) ? false : true;
                databaseCallback.onDatabaseCallExecuted(foundPossibleNextMonth);
            }
        });
    }

    /**
     * Same test as hasNextMonth, for the month before the current one.
     */
    public void hasPreviousMonth(Activity activity, final IDatabaseCallback<Boolean> databaseCallback) {
        getLimitBalances(activity, MonthYear.moveMonthYear(currentMonthYear, false), new IDatabaseCallback<HashMap<CategoryWrapperExtended, List<BalanceWrapper>>>() {
            @Override
            public void onDatabaseCallExecuted(HashMap<CategoryWrapperExtended, List<BalanceWrapper>> limitBalances) {
                boolean foundLastMonth = (limitBalances.isEmpty()) ? false : true;
                databaseCallback.onDatabaseCallExecuted(foundLastMonth);
            }
        });
    }


    public void getLimitBalances(Activity activity, final MonthYear monthYear, final IDatabaseCallback<HashMap<CategoryWrapperExtended, List<BalanceWrapper>>> databaseCallback) {
        // One map per call, filled inside the nested callback; databaseCallback gets it filled, or
        // empty when the expense query yields null.
        HashMap<CategoryWrapperExtended, List<BalanceWrapper>> result = new HashMap<>();
        // get all expenses in current month and arrange categories
        Core.callDBAsyncWithResult(activity, new Callable<List<BalanceWrapper>>() {
            @Override
            public List<BalanceWrapper> call() {
                return mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, monthYear.getYear(), monthYear.getMonth());
            }
        }, new IDatabaseCallback<List<BalanceWrapper>>() {
            @Override
            public void onDatabaseCallExecuted(List<BalanceWrapper> balanceWrapList) {
                if (balanceWrapList != null) {
                    // key: category instance, value: list of budget balances belonging to that category
                    getCategoriesWithLimits(activity, new IDatabaseCallback<List<CategoryWrapper>>() {
                        @Override
                        public void onDatabaseCallExecuted(List<CategoryWrapper> categoryWraps) {
                            for (CategoryWrapper catWrap : categoryWraps) {
                                // Only a negative compareTo result skips the category; an equal
                                // limit date keeps it, so the limit date's own month is included.
                                if (catWrap.getLimitDate().compareTo(monthYear) < 0) {
                                    // skip categories whose limit date lies before the displayed month
                                    continue;
                                } else {
                                    // list of budget balances that belong to this category
                                    List<BalanceWrapper> balanceWraps = new ArrayList<>();
                                    // The total starts at 0 and grows by each matching balance's
                                    // amount; e.g. expenses of 10 and 25 in this category give 35.
                                    CategoryWrapperExtended extendedCategory = new CategoryWrapperExtended(catWrap, 0, monthYear);
                                    for (BalanceWrapper balanceWrap : balanceWrapList) {
                                        // Matching uses the category object's equals here, while
                                        // getBalancesForMonthInCategory compares category IDs.
                                        if (balanceWrap.getCategory().equals(catWrap)) {
                                            balanceWraps.add(balanceWrap);
                                            extendedCategory.setAmount(extendedCategory.getAmount() + balanceWrap.getAmount());
                                        }
                                    }
                                    // A qualifying category is stored even when no expense
                                    // matches, with an empty list and amount 0.
                                    result.put(extendedCategory, balanceWraps);
                                }
                            }
                            databaseCallback.onDatabaseCallExecuted(result);
                        }
                    });
                } else {
                    databaseCallback.onDatabaseCallExecuted(result);
                }
            }
        });
    }

    /**
     * fetch all expense categories that have a limit set
     */
    private void getCategoriesWithLimits(Activity activity, final IDatabaseCallback<List<CategoryWrapper>> databaseCallback) {
        // read all categories
        Core.callDBAsyncWithResult(activity, new Callable<List<CategoryWrapper>>() {
            @Override
            public List<CategoryWrapper> call() {
                return mCore.getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, false);

            }
        }, new IDatabaseCallback<List<CategoryWrapper>>() {
            @Override
            public void onDatabaseCallExecuted(List<CategoryWrapper> categoryWraps) {
                // Categories with a limit of 0 are dropped, so only those with a nonzero limit are
                // passed on; the false argument goes to queryAllCategories unchanged.
                List<CategoryWrapper> qualifiedCategories = new ArrayList<>();
                for (CategoryWrapper categoryWrap : categoryWraps) {
                    if (categoryWrap.getLimit() != 0) {
                            qualifiedCategories.add(categoryWrap);
                    }
                }
                databaseCallback.onDatabaseCallExecuted(qualifiedCategories);
            }
        });
    }

    /**
     * Reloads all expenses of the given year and month and keeps those whose category ID equals
     * categoryID, in the order the query returned them.
     */
    public void getBalancesForMonthInCategory(Activity activity, final int categoryID, final int year, final int month, final IDatabaseCallback<List<BalanceWrapper>> databaseCallback) {
        // insert BalanceWrapper objects (filtered only related to the current category) into an ArrayList.
        // The dates for the balances are all related to the same month - corresponding to the current month in parameters.
        // The amount will not contain expenses from other months.
        Core.callDBAsyncWithResult(activity, new Callable<List<BalanceWrapper>>() {
            @Override
            public List<BalanceWrapper> call() {
                return mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, month);
            }
        }, new IDatabaseCallback<List<BalanceWrapper>>() {
            @Override
            public void onDatabaseCallExecuted(List<BalanceWrapper> balanceWraps) {
                List<BalanceWrapper> currentCategoryBalances = new ArrayList<>();
                for (BalanceWrapper balanceWrap : balanceWraps) {
                    if (balanceWrap.getCategory().getID() == categoryID) {
                        currentCategoryBalances.add(balanceWrap);
                    }
                }
                databaseCallback.onDatabaseCallExecuted(currentCategoryBalances);
            }
        });
    }



    /**
     * Asks the database to delete the limit of the expense category with this ID; the returned
     * long goes to the callback.
     */
    public void deleteLimit(Activity activity, final int categoryID, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(activity, new Callable<Long>() {
            @Override
            public Long call() {
                long updateSucceeded = mCore.getDatabase().deleteLimit(BalanceType.BT_EXPENSE, categoryID);
                return updateSucceeded;
            }
        }, databaseCallback);
    }

}
