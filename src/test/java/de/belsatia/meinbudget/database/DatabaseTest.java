/*
 * Tests of the Database against a reset install. checkIntegrity runs first in each test, as the
 * app's start does. The first test checks the default categories and that balances come back for
 * their month only. The second checks that a saving goal's rate follows only its own expense, so
 * editing an income that happens to share the expense's ID leaves the rate alone.
 */
package de.belsatia.meinbudget.database;

import static org.junit.Assert.assertEquals;

import de.belsatia.meinbudget.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        AppTestSupport.resetApp();
    }

    @Test
    public void freshDatabaseHasDefaultCategoriesAndReturnsBalancesOfTheirMonth() {
        Database db = AppTestSupport.db();
        // as MainActivity.onCreate does
        db.checkIntegrity();

        // After checkIntegrity the install has 5 income and 17 expense categories, counted here
        // with the second argument set to false.
        assertEquals(5, db.queryAllCategories(BalanceType.BT_INCOME, false).size());
        assertEquals(17, db.queryAllCategories(BalanceType.BT_EXPENSE, false).size());

        int salary = db.getStandardCategory(BalanceType.BT_INCOME).getID();
        int food = db.getStandardCategory(BalanceType.BT_EXPENSE).getID();
        // The April entry ("Kino") is there to prove that the March query leaves it out.
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", "2024-03-01", 1500f, salary);
        db.insertBalance(BalanceType.BT_EXPENSE, "Essen", "2024-03-15", 12.5f, food);
        db.insertBalance(BalanceType.BT_EXPENSE, "Kino", "2024-04-02", 9f, food);

        // Queries by type, year and month, with month 3 as March; each list holds only that type's
        // March entries.
        List<BalanceWrapper> income = db.queryAllBalances(BalanceType.BT_INCOME, 2024, 3);
        List<BalanceWrapper> expenses = db.queryAllBalances(BalanceType.BT_EXPENSE, 2024, 3);
        assertEquals(1, income.size());
        assertEquals(1500f, income.get(0).getAmount(), 0.001f);
        assertEquals(1, expenses.size());
        assertEquals("Essen", expenses.get(0).getName());
    }

    @Test
    public void aRateFollowsItsExpenseOnly() {
        Database db = AppTestSupport.db();
        db.checkIntegrity();
        // a goal without a category: its rate is booked as an expense with category -1
        db.addSavingGoal("Fahrrad", "2024-03-01", "2025-03-01", 1200f, 100f, -1, 0);
        // Booking the rate creates an expense, whose balance ID is read back from the ticketing
        // list on the next line.
        db.addTicketing("Fahrrad", "2024-03-01", 100f, 1);
        int expense = db.queryAllTicketing().get(0).getBalanceId();
        // an income of the same ID is edited
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", "2024-03-01", 1500f, db.getStandardCategory(BalanceType.BT_INCOME).getID());
        // The income is updated under the expense's ID but with type income, so the rate must keep
        // its 100 €.
        db.updateBalance(BalanceType.BT_INCOME, expense, "Lohn", "2024-03-01", null, 1600f, 0, db.getStandardCategory(BalanceType.BT_INCOME).getID());
        assertEquals(100f, db.queryAllTicketing().get(0).getAmount(), 0.001f);

        // Updating the ticketing by that same ID changes the rate's amount to 120.
        db.updateTicketing(expense, "Fahrrad", "2024-03-01", 120f, 1);
        assertEquals(120f, db.queryAllTicketing().get(0).getAmount(), 0.001f);
    }
}
