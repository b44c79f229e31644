/*
 * Feeds the statistics screen with the year and month being viewed, starting from today's date,
 * and with income and expense sums for a month, a whole year or per category. The synchronous
 * methods query through mCore and return cents. The asynchronous ones hand the query to Core with
 * a caller-given Activity and reshape the list in the callback before passing it on. hasNextYear
 * and hasPreviousYear compare the viewed year with the years in queryAllMonths.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StatisticsFragmentViewModel extends MeinBudgetViewModel{
    private int currentYear;
    private int currentMonth;

    public StatisticsFragmentViewModel(Application application) {
        super(application);
        // Both fields come from the same date string, so at construction year and month describe
        // the same day.
        String currDate = getTodayDate();
        currentYear = Utils.extractYearFromDate(currDate);
        currentMonth = Utils.extractMonthFromDate(currDate);
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Steps the year by one in either direction without bounds. hasNextYear and hasPreviousYear
     * tell whether any data lies there.
     */
    public void setCurrentYear(boolean increase) {
        this.currentYear = increase ? this.currentYear + 1 : this.currentYear - 1;
    }
    public void setCurrentYear(int year) {
        this.currentYear = year;
    }

    public void setCurrentMonth(int month) {
        this.currentMonth = month;
    }

    public String getTodayDate(){
        return Utils.getCurrentDate();
    }

    public Boolean hasNextYear(){
        // Starting at Integer.MIN_VALUE makes an empty month set return false. With months in 2022
        // and 2024 and currentYear 2023, both this method and hasPreviousYear return true.
        int maxYear = Integer.MIN_VALUE;
        for (MonthYear entry : mCore.getDatabase().queryAllMonths()){
            maxYear = Math.max(maxYear, entry.getYear());
        }
        return maxYear > currentYear;
    }

    public Boolean hasPreviousYear(){
        // Starting at Integer.MAX_VALUE makes an empty month set return false.
        int minYear = Integer.MAX_VALUE;
        for (MonthYear entry : mCore.getDatabase().queryAllMonths()){
            minYear = Math.min(minYear, entry.getYear());
        }
        return minYear < currentYear;
    }

    public void getYearBalancesWithCategories(Activity activity, BalanceType type, int year, IDatabaseCallback<HashMap<CategoryWrapper, Float>> callback) {
        // Queries the given year together with the stored currentMonth, then totals the amounts
        // per category.
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().queryAllBalances(type, year, getCurrentMonth()),
                (IDatabaseCallback<List<BalanceWrapper>>) result -> {

                    HashMap<CategoryWrapper, Float> sumPerCategoryMap = new HashMap<>();

                    for (Iterator<BalanceWrapper> iterator = result.iterator(); iterator.hasNext(); ) {
                        BalanceWrapper element = iterator.next();

                        // Entries are grouped by CategoryWrapper as a HashMap key, through its
                        // equals and hashCode. Balances of 5 and 7 in one category map to 12.
                        if (sumPerCategoryMap.get(element.getCategory()) == null) {
                            sumPerCategoryMap.put(element.getCategory(), element.getAmount());
                        } else {
                            float currBalance = sumPerCategoryMap.get(element.getCategory());
                            currBalance = currBalance + element.getAmount();
                            sumPerCategoryMap.put(element.getCategory(), currBalance);
                        }
                    }

                    callback.onDatabaseCallExecuted(sumPerCategoryMap);
                });
    }

    public long getSumIncome(int year, int month){
        List<BalanceWrapper> balances = new ArrayList<>();

        // A month of -1 gathers the whole year by querying months 1 to 12 one by one; any other
        // value queries that single month. Unlike the overview sums, future-dated entries are
        // kept.
        if (month == -1){
            for (int currMonth = 1; currMonth <= 12; currMonth++){
                balances.addAll(mCore.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, currMonth));
            }
        }
        else {
            balances.addAll(mCore.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, month));
        }

        long totalSum = 0;
        for(BalanceWrapper entry : balances){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }

    public long getSumExpense(int year, int month){
        List<BalanceWrapper> balances = new ArrayList<>();

        if (month == -1){
            for (int currMonth = 1; currMonth <= 12; currMonth++){
                balances.addAll(mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, currMonth));
            }
        }
        else {
            balances.addAll(mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, month));
        }

        long totalSum = 0;
        for(BalanceWrapper entry : balances){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }

    public void getSumBalancesAsync(Activity activity, int year, int month, BalanceType type, IDatabaseCallback<Long> callback){
        // Rounds each entry to cents in the callback, as getSumIncome does. Year and month reach
        // the query unchanged.
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().queryAllBalances(type, year, month),
                (IDatabaseCallback<List<BalanceWrapper>>) result -> {
                    long totalSum = 0;
                    for(BalanceWrapper entry : result){
                        int amount_cents = Math.round(entry.getAmount() * 100);
                        totalSum += amount_cents;
                    }

                    callback.onDatabaseCallExecuted(totalSum);
                });
    }

    public void getAllBalancesFromYear(Activity activity, int year, IDatabaseCallback<float[][]> callback){
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, -1),
                (IDatabaseCallback<List<BalanceWrapper>>) incomeList -> {
                    // The expense query is dispatched only from inside the income callback, so
                    // both lists are in hand when the table is built and callback fires once.
                    Core.callDBAsyncWithResult(activity,
                            () -> mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, -1),
                            (IDatabaseCallback<List<BalanceWrapper>>) expenseList -> {
                                float incomeExpenseMap[][] = new float[12][2]; // months: 1-12. for each month one value for income and expense

                                for (Iterator<BalanceWrapper> iterator = incomeList.iterator(); iterator.hasNext(); ) {
                                    BalanceWrapper element = iterator.next();
                                    // The month of each balance date picks the row, so it must lie
                                    // between 1 and 12. An expense of 30 in March adds 30 to row
                                    // 2, column 1.
                                    int month = Utils.extractMonthFromDate(element.getDate());

                                    incomeExpenseMap[month - 1][0] += element.getAmount();
                                }

                                for (Iterator<BalanceWrapper> iterator = expenseList.iterator(); iterator.hasNext(); ) {
                                    BalanceWrapper element = iterator.next();
                                    int month = Utils.extractMonthFromDate(element.getDate());

                                    incomeExpenseMap[month - 1][1] += element.getAmount();
                                }

                                callback.onDatabaseCallExecuted(incomeExpenseMap);
                            });
                });
    }

    public void getAllMonths(Activity activity, IDatabaseCallback<Set<MonthYear>> callback){
        // Asynchronous counterpart of the queryAllMonths call that hasNextYear and hasPreviousYear
        // make synchronously.
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().queryAllMonths(),
                callback);
    }


}
