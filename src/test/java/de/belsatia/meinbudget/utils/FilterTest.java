/*
 * Plain JUnit tests of Filter.matches on balances built by `balance`. A new filter passes
 * everything. A category matches only by both ID and balance type. A month range includes both its
 * ends, and a single month applies once allMonths is false.
 */
package de.belsatia.meinbudget.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;

import java.util.ArrayList;

import org.junit.Test;

public class FilterTest {

    /**
     * Only the type, the category ID and the date vary; the category is given the same type as the
     * balance, so the type match can be tested.
     */
    private static BalanceWrapper balance(BalanceType type, int categoryId, String date) {
        return new BalanceWrapper(1, "Eintrag", date, null, 12.5f, 0,
                new CategoryWrapper(categoryId, "Allgemein", type), type);
    }

    @Test
    public void newFilterLetsEverythingPass() {
        Filter filter = new Filter();

        assertTrue(filter.matches(balance(BalanceType.BT_INCOME, 3, "2019-01-31")));
        assertTrue(filter.matches(balance(BalanceType.BT_EXPENSE, 7, "2024-12-01")));
    }

    @Test
    public void categoryMatchesByIdAndBalanceType() {
        Filter filter = new Filter();
        // The filter's category list is replaced with one holding only income category 2.
        filter.categories = new ArrayList<>();
        filter.categories.add(new CategoryWrapper(2, "Lohn", BalanceType.BT_INCOME));

        assertTrue(filter.matches(balance(BalanceType.BT_INCOME, 2, "2024-05-10")));
        // expense category 2 is another category than income category 2
        assertFalse(filter.matches(balance(BalanceType.BT_EXPENSE, 2, "2024-05-10")));
        assertFalse(filter.matches(balance(BalanceType.BT_INCOME, 3, "2024-05-10")));
    }

    @Test
    public void monthRangeAndSingleMonth() {
        // the statistics' drill-down for a whole year: range without touching allMonths
        Filter year = new Filter();
        // Both ends of the range count: 1 January and 31 December pass, while a day just outside
        // either end fails.
        year.startMonth = new MonthYear(2024, 1);
        year.endMonth = new MonthYear(2024, 12);

        assertTrue(year.matches(balance(BalanceType.BT_EXPENSE, 1, "2024-01-01")));
        assertTrue(year.matches(balance(BalanceType.BT_EXPENSE, 1, "2024-12-31")));
        assertFalse(year.matches(balance(BalanceType.BT_EXPENSE, 1, "2023-12-31")));
        assertFalse(year.matches(balance(BalanceType.BT_EXPENSE, 1, "2025-01-01")));

        // Copies the year filter, then switches it to a single month, March 2024, which lets only
        // March dates pass.
        Filter march = new Filter(year);
        march.allMonths = false;
        march.month = new MonthYear(2024, 3);

        assertTrue(march.matches(balance(BalanceType.BT_INCOME, 1, "2024-03-15")));
        assertFalse(march.matches(balance(BalanceType.BT_INCOME, 1, "2024-04-15")));
    }
}
