package de.belsatia.meinbudget.utils;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Filter of the balance list. A new filter lets every balance pass: all categories, all types and
 * all months.
 */
public class Filter implements Serializable {

    /**
     * Categories of both balance types; null stands for all categories.
     */
    public ArrayList<CategoryWrapper> categories;

    /**
     * The single month, used when allMonths is false.
     */
    public MonthYear month;

    /**
     * Optional range of months, both ends included; used when no single month is chosen.
     */
    public MonthYear startMonth;
    public MonthYear endMonth;

    public boolean allMonths = true;

    /**
     * Balance type: all, or only income, or only expense.
     */
    public boolean all = true;
    public boolean income;
    public boolean expense;

    public Filter() {
    }

    /**
     * Copies every field; the category list is a new list holding the same categories.
     */
    public Filter(Filter other) {
        categories = other.categories == null ? null : new ArrayList<>(other.categories);
        month = other.month;
        startMonth = other.startMonth;
        endMonth = other.endMonth;
        allMonths = other.allMonths;
        all = other.all;
        income = other.income;
        expense = other.expense;
    }

    /**
     * Whether the balance passes type, category and month of this filter. Income and expense
     * categories have IDs of their own, so a category matches by ID and balance type.
     */
    public boolean matches(BalanceWrapper balance) {
        BalanceType type = balance.getBalanceType();
        if (!all && !(income && type == BalanceType.BT_INCOME) && !(expense && type == BalanceType.BT_EXPENSE)) {
            return false;
        }

        if (categories != null) {
            CategoryWrapper category = balance.getCategory();
            boolean found = false;
            for (CategoryWrapper c : categories) {
                if (category != null && c.getID() == category.getID() && c.getBalanceType() == type) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }

        // MonthYear.compareTo is reversed: a.compareTo(b) > 0 means b is after a.
        MonthYear balanceMonth = new MonthYear(balance.getDate());
        if (!allMonths && month != null) {
            return month.equals(balanceMonth);
        }
        if (startMonth != null && startMonth.compareTo(balanceMonth) < 0) {
            return false;
        }
        return endMonth == null || endMonth.compareTo(balanceMonth) <= 0;
    }
}
