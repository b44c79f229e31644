/*
 * Computes the money sums behind the overview screen, each returned as whole cents in a long.
 * Every method queries the database synchronously through mCore and rounds each stored float
 * amount to cents before adding, so totals are built from integer cents. Month sums are split by
 * today's date. getSumIncome and getSumExpense count entries dated up to today plus repeating
 * entries whose next date is not in the future, and the scheduled variants count the reverse.
 * getSumPreviousBalances nets income against expense.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Application;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OverviewFragmentViewModel extends MeinBudgetViewModel {
    public OverviewFragmentViewModel(Application application) {
        super(application);
    }

    public String getRecentDate(){
        return mCore.getDatabase().queryMostRecentMonth();
    }

    public long getSumPreviousBalances(int refYear, int refMonth){
        List<BalanceWrapper> incomeList;
        List<BalanceWrapper> expenseList;

        // Both values at -1 select the current month. Calendar.MONTH is zero-based, so March comes
        // back as 2 and is sent as 3. If only one value is -1, the pair is passed on unchanged.
        if (refYear == -1 && refMonth == -1){
            Calendar calendar = Calendar.getInstance();
            incomeList = mCore.getDatabase().queryPreviousBalances(BalanceType.BT_INCOME, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            expenseList = mCore.getDatabase().queryPreviousBalances(BalanceType.BT_EXPENSE, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        else {
            incomeList = mCore.getDatabase().queryPreviousBalances(BalanceType.BT_INCOME, refYear, refMonth);
            expenseList = mCore.getDatabase().queryPreviousBalances(BalanceType.BT_EXPENSE, refYear, refMonth);
        }

        // Income adds and expense subtracts, so 100.50 of income and 40.25 of expense give 10050 -
        // 4025 = 6025.
        long totalSum = 0;
        for(BalanceWrapper entry : incomeList){
            // Math.round on a float yields an int, so 19.99 becomes 1999 cents. A single amount
            // above about 21474836 currency units does not fit that int.
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        for(BalanceWrapper entry : expenseList){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum -= amount_cents;
        }

        return totalSum;
    }

    public long getSumIncome(int year, int month){

        List<BalanceWrapper> balancesList = mCore.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, month);

        // Future-dated entries are collected first and removed afterwards, because removing from
        // balancesList inside the for-each loop could throw ConcurrentModificationException.
        List<BalanceWrapper> balancesToRemove = new ArrayList<>();
        for(BalanceWrapper entry : balancesList){
            if (Utils.afterToday(entry.getDate())){
                balancesToRemove.add(entry);
            }
        }
        balancesList.removeAll(balancesToRemove);

        List<BalanceWrapper> repeatingBalancesList = null;
        // Repeating entries are looked up only for a concrete year and month. With either value at
        // -1, only plain balances count.
        if (year != -1 && month != -1){
            repeatingBalancesList = mCore.getDatabase().queryRepeatingBalances(BalanceType.BT_INCOME, year, month);
        }
        if (repeatingBalancesList != null) {
            for(BalanceWrapper entry : repeatingBalancesList){
                // A repeating entry counts once its next repeating date is today or earlier, and
                // is appended to the same list as the plain balances.
                if (Utils.afterToday(entry.getNextRepeatingDate())) {
                    continue;
                }
                balancesList.add(entry);
            }
        }

        long totalSum = 0;
        for(BalanceWrapper entry : balancesList){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }

    public long getSumScheduledIncome(int year, int month){

        List<BalanceWrapper> balancesList = null;
        List<BalanceWrapper> repeatingBalancesList = null;
        // Both lists stay null when year or month is -1, so the method then returns 0.
        if (year != -1 && month != -1){
            balancesList = mCore.getDatabase().queryAllBalances(BalanceType.BT_INCOME, year, month);
            repeatingBalancesList = mCore.getDatabase().queryRepeatingBalances(BalanceType.BT_INCOME, year, month);
        }

        List<BalanceWrapper> allBalances = new ArrayList<>();

        if (repeatingBalancesList != null){
            for(BalanceWrapper entry : repeatingBalancesList){
                // These tests negate the ones in getSumIncome, so a plain balance of the same
                // month falls into one of the two sums and not both.
                if (!Utils.afterToday(entry.getNextRepeatingDate())) {
                    continue;
                }
                allBalances.add(entry);
            }
        }

        if (balancesList != null) {
            for(BalanceWrapper entry : balancesList){
                if (!Utils.afterToday(entry.getDate())) {
                    continue;
                }
                allBalances.add(entry);
            }
        }

        long totalSum = 0;
        for(BalanceWrapper entry : allBalances){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }

    /**
     * Same steps as getSumIncome applied to expense balances. The result is a positive cent total,
     * not a negative one.
     */
    public long getSumExpense(int year, int month){

        List<BalanceWrapper> balancesList = mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, month);

        List<BalanceWrapper> balancesToRemove = new ArrayList<>();
        for(BalanceWrapper entry : balancesList){
            if (Utils.afterToday(entry.getDate())){
                balancesToRemove.add(entry);
            }
        }
        balancesList.removeAll(balancesToRemove);

        List<BalanceWrapper> repeatingBalancesList = null;
        if (year != -1 && month != -1){
            repeatingBalancesList = mCore.getDatabase().queryRepeatingBalances(BalanceType.BT_EXPENSE, year, month);
        }
        if (repeatingBalancesList != null) {
            for(BalanceWrapper entry : repeatingBalancesList){
                if (Utils.afterToday(entry.getNextRepeatingDate())) {
                    continue;
                }
                balancesList.add(entry);
            }
        }

        long totalSum = 0;
        for(BalanceWrapper entry : balancesList){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }

    public long getSumScheduledExpense(int year, int month){

        List<BalanceWrapper> balancesList = null;
        List<BalanceWrapper> repeatingBalancesList = null;
        // Mirrors getSumScheduledIncome for expenses: only entries dated, or next repeating, after
        // today are summed, and year or month at -1 yields 0.
        if (year != -1 && month != -1){
            balancesList = mCore.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, year, month);
            repeatingBalancesList = mCore.getDatabase().queryRepeatingBalances(BalanceType.BT_EXPENSE, year, month);
        }

        List<BalanceWrapper> allBalances = new ArrayList<>();

        if (repeatingBalancesList != null){
            for(BalanceWrapper entry : repeatingBalancesList){
                if (!Utils.afterToday(entry.getNextRepeatingDate())) {
                    continue;
                }
                allBalances.add(entry);
            }
        }

        if (balancesList != null) {
            for(BalanceWrapper entry : balancesList){
                if (!Utils.afterToday(entry.getDate())) {
                    continue;
                }
                allBalances.add(entry);
            }
        }

        long totalSum = 0;
        for(BalanceWrapper entry : allBalances){
            int amount_cents = Math.round(entry.getAmount() * 100);
            totalSum += amount_cents;
        }

        return totalSum;
    }



}
