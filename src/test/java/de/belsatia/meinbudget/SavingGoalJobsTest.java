/*
 * Exercises the saving-goal screens of MainActivity. Goals are either seeded with
 * Database.addSavingGoal and addTicketing or typed into the new-goal form. The tests then check
 * the tab's grid, the goal detail, the rate form and the delete and goal-reached dialogs against
 * what the database holds. Every helper that touches a view calls AppTestSupport.settle
 * afterwards, so fragment changes and dialogs are in place before the next lookup. openGoal and
 * the rate form need the tab to be opened first.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.activeCategory;
import static de.belsatia.meinbudget.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Jobs 23-27: the saving-goals tab, a new goal, a goal's detail, paying a rate, closing a goal.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingGoalJobsTest {

    /**
     * The running main screen; recreate returns a new instance, so tests that rebuild it reassign
     * this field.
     */
    private MainActivity activity;
    /**
     * The database the tests seed and query directly, without going through the screens.
     */
    private Database db;

    @Before
    public void freshInstall() throws Exception {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startApp();
        db = AppTestSupport.db();
    }

    /**
     * The saving goals are the third tab, index 2; clicking the tab's view takes the same path as
     * a finger.
     */
    private void openSavingGoalsTab() {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        AppTestSupport.settle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.settle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        AppTestSupport.settle();
    }

    /**
     * Text of a plain alert's message view, used for the validation and question dialogs.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Dialogs here come from both the AndroidX and the platform AlertDialog, so the button is
     * fetched through whichever type the dialog is.
     */
    private static void press(Dialog dialog, int which) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        AppTestSupport.settle();
    }

    /** Picks the date in the open picker dialog and presses Done. */
    private void pickDate(Calendar date) {
        // Assumes the picker is the most recent dialog. DatePicker months are zero-based like
        // Calendar's, so the Calendar fields pass straight through.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        press(picker, Dialog.BUTTON_POSITIVE);
    }

    /**
     * Today plus the given months as the app's date string; Calendar months are zero-based, hence
     * the +1 for Utils.toDate. Calendar.add clamps the day, so 31 January plus one month gives the
     * last day of February.
     */
    private static String inMonths(int months) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, months);
        return Utils.toDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    private void openGoal(int position) {
        GridView goals = activity.findViewById(R.id.gvSavingGoals);
        // The item view is built from the adapter, so the click works even if the grid has not
        // been laid out.
        goals.performItemClick(goals.getAdapter().getView(position, null, goals), position, goals.getAdapter().getItemId(position));
        AppTestSupport.settle();
    }

    /** The goal Fahrrad (1200 €, 100 € a month), its detail and the form of its next rate. */
    private void openRateFormOfANewGoal() {
        // On a fresh database this is the only goal, so its detail opens at grid position 0 and
        // the rate paid later is found under goal id 1.
        db.addSavingGoal("Fahrrad", "2026-01-10", "2027-01-15", 1200f, 100f, activeCategory(BalanceType.BT_EXPENSE, "Hobby"), 0);
        openSavingGoalsTab();
        openGoal(0);
        ((RecyclerView) activity.findViewById(R.id.rvTicketings)).getChildAt(0).performClick();
        AppTestSupport.settle();
    }

    private List<BalanceWrapper> expenses() {
        // All expense balances, with -1, -1 as the other tests pass them; a rate booked for a goal
        // shows up here.
        return db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1);
    }

    @Test
    public void goalsTabShowsEachGoalWithSavedSumDueMonthAndRate() {
        // Rates of 100 and 150 give the saved sum 250.00 €. The due date 2027-03-15 shows only as
        // its month, and the monthly rate keeps two decimals while the goal amount shows none.
        db.addSavingGoal("Fahrrad", "2026-01-10", "2027-03-15", 1200f, 100f, activeCategory(BalanceType.BT_EXPENSE, "Hobby"), 0);
        db.addTicketing("Fahrrad", "2026-02-01", 100f, 1);
        db.addTicketing("Fahrrad", "2026-03-01", 150f, 1);

        openSavingGoalsTab();

        GridView goals = activity.findViewById(R.id.gvSavingGoals);
        assertEquals(1, goals.getAdapter().getCount());
        View row = goals.getAdapter().getView(0, null, goals);
        assertEquals("Fahrrad", text(row, R.id.tvTitleSavingGoal));
        assertEquals("250.00 €", text(row, R.id.tvSumSavings));
        assertEquals(" / 1200 €", text(row, R.id.tvAmountSavingGoal));
        assertEquals("bis März 2027", text(row, R.id.tvDueDate));
        assertEquals("100.00 € im Monat", text(row, R.id.tvSavingsRate));
    }

    @Test
    public void newGoalKeepsRateAndDueDateTogetherAndIsStored() {
        openSavingGoalsTab();
        click(R.id.btnAdd);
        // the form opens on today's date without an error
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The amount field is reformatted with sign and currency as it is typed.
        type(R.id.etTitle, "Urlaub");
        type(R.id.etAmount, "1200");
        // a number too long for an amount keeps the last one
        type(R.id.etAmount, "+12345678901234567890 €");
        // The overlong input is rejected, and the field keeps the previous +1200 €.
        assertEquals("+1200 €", ((EditText) activity.findViewById(R.id.etAmount)).getText().toString());
        // The due button follows from amount and rate: 1200 / 100 = 12 monthly rates.
        type(R.id.etSavingRate, "100");
        // 12 rates of 100: due in twelve months
        assertEquals("bis " + Utils.dateToString(inMonths(12)), text(activity.findViewById(android.R.id.content), R.id.btnDueDate));

        // a date picked six months ahead sets the rate to ceil(1200 / 6), and the picked month stays
        click(R.id.btnDueDate);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 6);
        pickDate(due);
        // 1200 spread over six months gives 200 a month. dueDate is built from the same six-month
        // offset, so the stored goal is expected to carry exactly it.
        assertEquals("200 €", ((EditText) activity.findViewById(R.id.etSavingRate)).getText().toString());
        String dueDate = inMonths(6);
        assertEquals("bis " + Utils.dateToString(dueDate), text(activity.findViewById(android.R.id.content), R.id.btnDueDate));

        // Selects Sparen by scanning the category adapter; a null item view is enough for the
        // grid's item listener.
        GridView categories = activity.findViewById(R.id.gvCategories);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if (((CategoryWrapper) categories.getAdapter().getItem(i)).getName().equals("Sparen")) {
                categories.performItemClick(null, i, categories.getAdapter().getItemId(i));
            }
        }
        // Saving stores the goal, returns to the tab and refreshes its grid.
        click(R.id.btnSaveSavingGoal);

        List<SavingGoalWrapper> stored = db.queryAllSavingGoals();
        assertEquals(1, stored.size());
        SavingGoalWrapper goal = stored.get(0);
        assertEquals("Urlaub", goal.getmName());
        assertEquals(1200f, goal.getmAmount(), 0f);
        assertEquals(200f, goal.getmMonthlyAmount(), 0f);
        assertEquals(dueDate, goal.getDate());
        // The creation date is today, the due date is the picked one, and getIsOpen is 0 for the
        // new goal just as for the seeded ones.
        assertEquals(Utils.getCurrentDate(), goal.getCreationDate());
        assertEquals("Sparen", goal.getmCategory().getName());
        assertEquals(0, goal.getIsOpen());
        // back on the tab, the grid shows the goal
        GridView goals = activity.findViewById(R.id.gvSavingGoals);
        assertEquals(1, goals.getAdapter().getCount());
        assertEquals("Urlaub", text(goals.getAdapter().getView(0, null, goals), R.id.tvTitleSavingGoal));
    }

    @Test
    public void newGoalFormShowsADialogForEachMissingOrWrongValue() {
        openSavingGoalsTab();
        click(R.id.btnAdd);

        // Each save with one more field filled shows the next check's dialog. The checks come in
        // this order: amount, rate, rate not above the total (50 against 100 fails), title, then
        // category.
        click(R.id.btnSaveSavingGoal);
        assertEquals("Sparziel muss größer als 0 sein", message(ShadowDialog.getLatestDialog()));
        type(R.id.etAmount, "50");
        click(R.id.btnSaveSavingGoal);
        assertEquals("Sparziel pro Monat muss größer als 0 sein", message(ShadowDialog.getLatestDialog()));
        type(R.id.etSavingRate, "100");
        click(R.id.btnSaveSavingGoal);
        assertEquals("das gesamte Sparziel muss höher sein als das monatliche oder gleich groß", message(ShadowDialog.getLatestDialog()));
        type(R.id.etAmount, "500");
        click(R.id.btnSaveSavingGoal);
        assertEquals("Bitte geben Sie einen Titel ein", message(ShadowDialog.getLatestDialog()));
        type(R.id.etTitle, "Auto");
        click(R.id.btnSaveSavingGoal);
        assertEquals("Bitte wählen Sie eine Kategorie", message(ShadowDialog.getLatestDialog()));

        // A date from last month is rejected in its own dialog, and the rate field drops to 0 €.
        click(R.id.btnDueDate);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pickDate(lastMonth);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Der Zeitpunkt muss in der Zukunft liegen.", message(error));
        assertEquals("0 €", ((EditText) activity.findViewById(R.id.etSavingRate)).getText().toString());

        // None of the failed saves stored a goal.
        assertTrue(db.queryAllSavingGoals().isEmpty());
    }

    @Test
    public void goalDetailShowsProgressRatesPaidAndThePaidRates() {
        // 300 + 250 = 550 saved of 1000; ceil(1000 / 300) = 4 rates are needed, and two are paid.
        db.addSavingGoal("Fahrrad", "2026-01-10", "2027-01-15", 1000f, 300f, activeCategory(BalanceType.BT_EXPENSE, "Hobby"), 0);
        db.addTicketing("Fahrrad", "2026-02-01", 300f, 1);
        db.addTicketing("Fahrrad", "2026-03-05", 250f, 1);
        openSavingGoalsTab();

        openGoal(0);

        assertEquals("Fahrrad", text(activity.findViewById(android.R.id.content), R.id.tvTitleSavingGoal));
        assertEquals("550.00 € ", ((TextView) activity.findViewById(R.id.tvCurrentSavings)).getText().toString());
        assertEquals("/ 1000 €", ((TextView) activity.findViewById(R.id.tvSavingGoalAmount)).getText().toString());
        assertEquals("2 von 4 Raten", ((TextView) activity.findViewById(R.id.tvSavingRatesPayed)).getText().toString());
        assertEquals("300.00 € im Monat bis 15. Januar 2027", ((TextView) activity.findViewById(R.id.tvRateAndDueDate)).getText().toString());
        // A ClipDrawable level runs from 0 to 10000, so 550 of 1000 gives 5500.
        assertEquals(5500, activity.findViewById(R.id.viewClipDrawable).getBackground().getLevel());
        RecyclerView rates = activity.findViewById(R.id.rvTicketings);
        // Three rows: the pay-next-rate entry on top, then the paid rates in date order with long
        // German dates.
        assertEquals(3, rates.getChildCount());
        assertEquals("Nächste Rate einzahlen", text(rates.getChildAt(0), R.id.tvDate));
        assertEquals("1. Februar 2026", text(rates.getChildAt(1), R.id.tvDate));
        assertEquals("300.00 €", text(rates.getChildAt(1), R.id.tvAmount));
        assertEquals("5. März 2026", text(rates.getChildAt(2), R.id.tvDate));
        assertEquals("250.00 €", text(rates.getChildAt(2), R.id.tvAmount));
    }

    @Test
    public void payingARateBooksAnExpenseOfTheGoalAndShowsInTheGoal() {
        openRateFormOfANewGoal();
        // The rate form starts with the goal's monthly rate of 100 and shows it as the nominal
        // rate.
        assertEquals("+100 €", ((EditText) activity.findViewById(R.id.new_ticketing_amount)).getText().toString());
        assertEquals("Sparrate: 100.00 €", ((TextView) activity.findViewById(R.id.tvNominalRate)).getText().toString());
        type(R.id.new_ticketing_amount, "+120 €");
        // A picked date replaces the form's default date.
        click(R.id.btnDate);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.NOVEMBER, 5);
        pickDate(day);
        assertEquals("5. November 2026", ((TextView) activity.findViewById(R.id.btnDate)).getText().toString());
        click(R.id.btnSaveTicketing);

        // The rate is booked as one expense named after the goal, in the goal's category Hobby, on
        // the picked date. The ticketing stored for goal 1 points at that expense's id.
        List<BalanceWrapper> booked = expenses();
        assertEquals(1, booked.size());
        assertEquals("Fahrrad", booked.get(0).getName());
        assertEquals(120f, booked.get(0).getAmount(), 0f);
        assertEquals("2026-11-05", booked.get(0).getDate());
        assertEquals("Hobby", booked.get(0).getCategory().getName());
        List<TicketingWrapper> paid = db.queryTicketingsBySavingGoal(1);
        assertEquals(1, paid.size());
        assertEquals(booked.get(0).getID(), paid.get(0).getBalanceId());
        // back on the detail, which shows the rate
        assertEquals("1 von 12 Raten", ((TextView) activity.findViewById(R.id.tvSavingRatesPayed)).getText().toString());
        assertEquals("120.00 € ", ((TextView) activity.findViewById(R.id.tvCurrentSavings)).getText().toString());
        RecyclerView rates = activity.findViewById(R.id.rvTicketings);
        // Two items: the pay-next-rate entry and the one paid rate.
        assertEquals(2, rates.getAdapter().getItemCount());
        // and back on the tab, the goal's saved sum
        activity.onBackPressed();
        AppTestSupport.settle();
        GridView goals = activity.findViewById(R.id.gvSavingGoals);
        assertEquals("120.00 €", text(goals.getAdapter().getView(0, null, goals), R.id.tvSumSavings));
    }

    @Test
    public void formsBuiltAnewAsOnARotationStillSave() {
        openRateFormOfANewGoal();
        // Rebuilding the activity with the rate form open must leave the form working; the save
        // books the prefilled 100.
        activity = AppTestSupport.recreate();
        click(R.id.btnSaveTicketing);
        assertEquals(100f, expenses().get(0).getAmount(), 0f);
        activity.onBackPressed();
        AppTestSupport.settle();
        // The back press leaves the content container empty, so the tab with its add button shows
        // again.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));

        click(R.id.btnAdd);
        // The same check for the new-goal form: after the rebuild it stores a second goal next to
        // Fahrrad and clears the container.
        activity = AppTestSupport.recreate();
        type(R.id.etTitle, "Urlaub");
        type(R.id.etAmount, "1200");
        type(R.id.etSavingRate, "100");
        GridView categories = activity.findViewById(R.id.gvCategories);
        categories.performItemClick(null, 0, categories.getAdapter().getItemId(0));
        click(R.id.btnSaveSavingGoal);
        assertEquals(2, db.queryAllSavingGoals().size());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    @Test
    public void aRateOfZeroIsNotBooked() {
        openRateFormOfANewGoal();

        // An empty amount counts as missing, so the dialog shows and neither an expense nor a
        // ticketing is written.
        type(R.id.new_ticketing_amount, "");
        click(R.id.btnSaveTicketing);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Angaben fehlen", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Bitte geben Sie einen Betrag ein", message(dialog));
        assertTrue(expenses().isEmpty());
        assertTrue(db.queryAllTicketing().isEmpty());
    }

    @Test
    public void deletingAGoalOrBookingItsSumAsExpense() {
        int hobby = activeCategory(BalanceType.BT_EXPENSE, "Hobby");
        // Fahrrad has one rate of 100 and Kamera two rates of 100 and 200. The trailing 1 and 2
        // match the order in which the goals were added, and the rates also book expenses.
        db.addSavingGoal("Fahrrad", "2026-01-10", "2027-01-15", 1200f, 100f, hobby, 0);
        db.addTicketing("Fahrrad", "2026-02-01", 100f, 1);
        db.addSavingGoal("Kamera", "2026-01-10", "2027-01-15", 900f, 100f, activeCategory(BalanceType.BT_EXPENSE, "Sparen"), 0);
        db.addTicketing("Kamera", "2026-02-02", 100f, 2);
        db.addTicketing("Kamera", "2026-03-02", 200f, 2);
        openSavingGoalsTab();

        // delete: goal, its rates and their expenses are gone
        openGoal(0);
        click(R.id.ivDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Soll das bisher Gesparte als Einnahme oder als Ausgabe gebucht oder das Sparziel nur gelöscht werden?", message(dialog));
        // The neutral button only deletes: Fahrrad, its rate and its expense go, and Kamera's two
        // rates and two expenses remain.
        press(dialog, Dialog.BUTTON_NEUTRAL);
        assertEquals(1, db.queryAllSavingGoals().size());
        assertEquals(2, db.queryAllTicketing().size());
        assertEquals(2, expenses().size());
        GridView goals = activity.findViewById(R.id.gvSavingGoals);
        assertEquals(1, goals.getAdapter().getCount());

        // expenses: the saved sum becomes one expense of the goal's category instead of the rates
        openGoal(0);
        click(R.id.ivDelete);
        // The negative button books 100 + 200 = 300 as a single expense, dated today, in Kamera's
        // category. It replaces the rate expenses and removes the goal and its rates.
        press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        assertTrue(db.queryAllSavingGoals().isEmpty());
        assertTrue(db.queryAllTicketing().isEmpty());
        List<BalanceWrapper> booked = expenses();
        assertEquals(1, booked.size());
        assertEquals("Kamera", booked.get(0).getName());
        assertEquals(300f, booked.get(0).getAmount(), 0f);
        assertEquals(Utils.getCurrentDate(), booked.get(0).getDate());
        assertEquals("Sparen", booked.get(0).getCategory().getName());
        // The grid reference taken earlier sees its adapter emptied.
        assertEquals(0, goals.getAdapter().getCount());
    }

    @Test
    public void reachingTheGoalOffersToBookTheSavedSumAsIncome() {
        // A goal of 200 with 100 already paid, so the next default rate of 100 reaches the sum
        // exactly.
        db.addSavingGoal("Fahrrad", "2026-01-10", "2027-01-15", 200f, 100f, activeCategory(BalanceType.BT_EXPENSE, "Hobby"), 0);
        db.addTicketing("Fahrrad", "2026-02-01", 100f, 1);
        openSavingGoalsTab();
        openGoal(0);
        // Opening a goal that is still short of its sum shows no dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((RecyclerView) activity.findViewById(R.id.rvTicketings)).getChildAt(0).performClick();
        AppTestSupport.settle();
        click(R.id.btnSaveTicketing);

        Dialog reached = ShadowDialog.getLatestDialog();
        assertTrue(reached.isShowing());
        assertEquals("Glückwunsch, das Sparziel ist erreicht! Soll der Betrag als Einnahme oder als Ausgabe gebucht werden?", message(reached));
        // The positive button books the whole 200 as income in Allgemein, not in the goal's
        // expense category, and removes the goal and its ticketings.
        press(reached, Dialog.BUTTON_POSITIVE);

        assertTrue(db.queryAllSavingGoals().isEmpty());
        assertTrue(db.queryAllTicketing().isEmpty());
        List<BalanceWrapper> income = db.queryAllBalances(BalanceType.BT_INCOME, -1, -1);
        assertEquals(1, income.size());
        assertEquals("Fahrrad", income.get(0).getName());
        assertEquals(200f, income.get(0).getAmount(), 0f);
        assertEquals("Allgemein", income.get(0).getCategory().getName());
        // the rates stay booked as expenses
        assertEquals(2, expenses().size());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gvSavingGoals)).getAdapter().getCount());
    }
}
