/*
 * Robolectric tests of the main screen: switching tabs by tab, swipe and drawer, and the month
 * overview with carry-over, scheduled sums and budget. They also cover the month picker and the
 * new-entry form with its date, interval and template pickers, validation dialogs and limit
 * warning. Each test seeds a freshly reset database, starts MainActivity and clicks views, with
 * settle after each click so queued work runs. It then reads TextViews, the latest dialog from
 * ShadowDialog, or the database. Dates come from today's Calendar through shifted, year, month and
 * date, which move whole months from the first of the month and hand Utils.toDate a 1-based month.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.app;
import static de.belsatia.meinbudget.AppTestSupport.category;
import static de.belsatia.meinbudget.AppTestSupport.pickCategory;
import static de.belsatia.meinbudget.AppTestSupport.settle;
import static de.belsatia.meinbudget.AppTestSupport.startApp;
import static de.belsatia.meinbudget.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.ui.NewBalanceFragment;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Jobs 10-15: the tabs, the month overview, its month picker and the new-entry form.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewJobsTest {

    /**
     * Set anew in freshInstall after the reset, so each test starts from an empty database.
     */
    private Database db;

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        AppTestSupport.resetApp();
        db = AppTestSupport.db();
        db.checkIntegrity();
    }

    /**
     * The add item is checked on every page: visible on page 1, the limits tab, and hidden on all
     * others, whichever way the page was reached.
     */
    @Test
    public void tabsSwitchByTabSwipeAndDrawerAndTheAddItemShowsOnLimitsOnly() throws Exception {
        MainActivity activity = startApp();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertFalse(addItem(activity).isVisible());

        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(addItem(activity).isVisible());

        // A fake drag of minus 70 percent of the width pulls the content left, far enough for the
        // pager to settle on the next page, 2, and for the tabs to follow.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertFalse(addItem(activity).isVisible());

        // Pairs of drawer button id and the page index it must open, ending on the overview at 0.
        int[][] drawer = {{R.id.btnStatistics, 3}, {R.id.btnLimits, 1}, {R.id.btnSavingGoals, 2}, {R.id.btnOverview, 0}};
        for (int[] button : drawer) {
            activity.findViewById(button[0]).performClick();
            settle();
            assertEquals(button[1], pager.getCurrentItem());
            assertEquals(button[1] == 1, addItem(activity).isVisible());
        }
    }

    /**
     * Last month, 30 income minus 100 expense carries over as -70, shown red; this month, 50 in
     * and 20 out sum to +30, green. The budget adds carry-over and sum (-40), adds scheduled
     * income and subtracts scheduled expense. With 5 and 15 both due tomorrow, that gives -40 + 5
     * - 15 = -50, the 4000 - 500 + 1500 cents in the check. The 1000 next month appears nowhere.
     */
    @Test
    public void overviewShowsCarryOverIncomeExpensesScheduledSumAndBudgetOfTheMonth() throws Exception {
        Calendar today = Calendar.getInstance();
        String lastMonth = date(today, -1, 15);
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", lastMonth, 30f, category(BalanceType.BT_INCOME, "Lohn"));
        db.insertBalance(BalanceType.BT_EXPENSE, "Miete", lastMonth, 100f, category(BalanceType.BT_EXPENSE, "Haushalt"));
        db.insertBalance(BalanceType.BT_INCOME, "Geschenk", Utils.getCurrentDate(), 50f, category(BalanceType.BT_INCOME, "Geschenk"));
        db.insertBalance(BalanceType.BT_EXPENSE, "Essen", Utils.getCurrentDate(), 20f, category(BalanceType.BT_EXPENSE, "Essen"));
        // a later month counts neither in the carry-over nor in this month
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", date(today, 1, 1), 1000f, category(BalanceType.BT_INCOME, "Lohn"));
        // On the last day of a month tomorrow falls in the next one, and then both scheduled sums
        // must be zero, hence the flag.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        boolean tomorrowThisMonth = tomorrow.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        String tomorrowDate = date(tomorrow, 0, tomorrow.get(Calendar.DAY_OF_MONTH));
        db.insertBalance(BalanceType.BT_EXPENSE, "Kino", tomorrowDate, 15f, category(BalanceType.BT_EXPENSE, "Ausgehen"));
        // A monthly repeating income of 5, begun three months back, with its next date tomorrow.
        // It counts as scheduled, not as posted income, since the income total stays at 50.
        db.insertBalance(BalanceType.BT_INCOME, "Zinsen", date(today, -3, 1), tomorrowDate, 5f, 1, category(BalanceType.BT_INCOME, "Lohn"));

        MainActivity activity = startApp();

        assertEquals(new MonthYear().getShortDateString(), text(activity, R.id.tvMonth));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(7000), text(activity, R.id.tvTransferValue));
        assertEquals(color(R.color.negative_red), ((TextView) activity.findViewById(R.id.tvTransferValue)).getCurrentTextColor());
        assertEquals(Utils.budgetAsStringWithCurrency(5000), text(activity, R.id.tvIncomeValue));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(2000), text(activity, R.id.tvExpenseValue));
        assertEquals(Utils.budgetAsStringWithCurrency(3000), text(activity, R.id.tvSumValue));
        assertEquals(color(R.color.positive_green), ((TextView) activity.findViewById(R.id.tvSumValue)).getCurrentTextColor());
        long scheduledIncome = tomorrowThisMonth ? 500 : 0;
        long scheduledExpense = tomorrowThisMonth ? 1500 : 0;
        assertEquals(Utils.budgetAsStringWithCurrency(scheduledIncome), text(activity, R.id.tvScheduledIncomesValue));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(scheduledExpense), text(activity, R.id.tvScheduledExpensesValue));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(4000 - scheduledIncome + scheduledExpense), text(activity, R.id.tvBudgetValue));
        assertEquals(color(R.color.negative_red), ((TextView) activity.findViewById(R.id.tvBudgetValue)).getCurrentTextColor());
    }

    @Test
    public void theMonthPickerOffersMonthsWithEntriesUpToNowAndShowsThePickedMonth() throws Exception {
        MainActivity activity = startApp();
        // no entries: the picker does not open
        activity.findViewById(R.id.viewMonth).performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("month_picker"));

        Calendar today = Calendar.getInstance();
        // One entry two months ago and one next month. The list then holds the current month and
        // the month two back, newest first. The month with only a future entry is left out, while
        // the current month is listed although it has no entry of its own.
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", date(today, -2, 3), 80f, category(BalanceType.BT_INCOME, "Lohn"));
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", date(today, 1, 3), 90f, category(BalanceType.BT_INCOME, "Lohn"));
        activity.findViewById(R.id.viewMonth).performClick();
        settle();

        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("month_picker")).getDialog();
        ListView months = dialog.findViewById(R.id.listView);
        MonthYear current = new MonthYear();
        MonthYear twoAgo = MonthYear.moveMonthYear(MonthYear.moveMonthYear(current, false), false);
        assertEquals(2, months.getAdapter().getCount());
        assertEquals(current.toString(), monthRow(months, 0));
        assertEquals(twoAgo.toString(), monthRow(months, 1));

        // performItemClick needs a row view, taken straight from the adapter. Picking the month
        // two back closes the dialog and switches the overview to it, with its 80 income shown as
        // 8000 cents.
        months.performItemClick(months.getAdapter().getView(1, null, months), 1, 0);
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(twoAgo.getShortDateString(), text(activity, R.id.tvMonth));
        assertEquals(Utils.budgetAsStringWithCurrency(8000), text(activity, R.id.tvIncomeValue));
    }

    /**
     * The income is 250 (typed 25000 cents), dated the first of the month six months back and
     * repeating every three months. Saving posts each date already reached, months -6, -3 and 0,
     * and keeps one repeating record whose next date is three months ahead. This month's income is
     * 250, and the carry-over is the two earlier postings, 500.
     */
    @Test
    public void addingIncomeWithRepeatingIntervalPostsPastOccurrencesAndAnExpenseTakesTheCategoryName() throws Exception {
        MainActivity activity = startApp();
        Calendar today = Calendar.getInstance();

        NewBalanceFragment form = openForm(activity, R.id.ivAdd);
        typeAmount(form, "25000");
        ((EditText) form.getView().findViewById(R.id.etTitle)).setText("Lohn Mai");
        pickCategory(form, "Lohn");
        // DatePicker.updateDate takes a 0-based month, so the 1-based month helper is reduced by
        // one when the date is set.
        DialogFragment picker = openDatePicker(form);
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year(today, -6), month(today, -6) - 1, 1);
        ((CheckBox) picker.getDialog().findViewById(R.id.cb_repeating)).performClick();
        // The interval picker is a child of the date picker dialog fragment, so it is found
        // through that fragment's child manager.
        picker.getDialog().findViewById(R.id.btn_interval).performClick();
        settle();
        DialogFragment interval = (DialogFragment) picker.getChildFragmentManager().findFragmentByTag("interval-picker");
        // The value is typed while the field has focus, and focus is then dropped; the interval
        // button reading "3" afterwards shows the picker took it.
        EditText months = findEditText(interval.getDialog().findViewById(R.id.picker_intervall));
        months.requestFocus();
        months.setText("3");
        months.clearFocus();
        ((AlertDialog) interval.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("3", ((Button) picker.getDialog().findViewById(R.id.btn_interval)).getText().toString());
        ((AlertDialog) picker.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        save(form);

        List<BalanceWrapper> posted = db.queryAllBalances(BalanceType.BT_INCOME, -1, -1);
        assertEquals(3, posted.size());
        assertEquals(date(today, -6, 1), posted.get(0).getDate());
        assertEquals(date(today, -3, 1), posted.get(1).getDate());
        assertEquals(date(today, 0, 1), posted.get(2).getDate());
        List<BalanceWrapper> repeating = db.queryRepeatingBalances(BalanceType.BT_INCOME);
        assertEquals(1, repeating.size());
        assertEquals("Lohn Mai", repeating.get(0).getName());
        assertEquals(3, repeating.get(0).getRepeatingInterval());
        assertEquals(date(today, 3, 1), repeating.get(0).getNextRepeatingDate());
        assertEquals(Utils.budgetAsStringWithCurrency(25000), text(activity, R.id.tvIncomeValue));
        assertEquals(Utils.budgetAsStringWithCurrency(50000), text(activity, R.id.tvTransferValue));

        // An expense of 19.99 with no title: the saved entry takes the category name and today's
        // date as default, and the form closes after saving.
        form = openForm(activity, R.id.ivRemove);
        typeAmount(form, "1999");
        pickCategory(form, "Essen");
        save(form);

        BalanceWrapper expense = db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).get(0);
        assertEquals("Essen", expense.getName());
        assertEquals(19.99f, expense.getAmount(), 0.001f);
        assertEquals(Utils.getCurrentDate(), expense.getDate());
        assertEquals("- " + Utils.budgetAsStringWithCurrency(1999), text(activity, R.id.tvExpenseValue));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) == null);
    }

    /**
     * An expense with no amount and then an income with no category both end in the
     * missing-information dialog and store nothing. A date on the first of the month four months
     * ahead raises the future-date error while the picker stays open.
     */
    @Test
    public void aZeroAmountOrNoCategoryShowsMissingInformationAndAFarDateItsError() throws Exception {
        MainActivity activity = startApp();
        NewBalanceFragment form = openForm(activity, R.id.ivRemove);

        pickCategory(form, "Essen");
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
        assertEquals(activity.getString(R.string.new_balance_dialog_missing_infos), dialogTitle(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        settle();

        form = openForm(activity, R.id.ivAdd);
        typeAmount(form, "500");
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
        assertEquals(activity.getString(R.string.new_balance_dialog_missing_infos), dialogTitle(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(db.queryAllBalances(BalanceType.BT_INCOME, -1, -1).isEmpty());
        assertTrue(db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).isEmpty());

        // the first day four months ahead is past the allowed range, the picker stays open
        Calendar today = Calendar.getInstance();
        DialogFragment picker = openDatePicker(form);
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year(today, 4), month(today, 4) - 1, 1);
        ((AlertDialog) picker.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(activity.getString(R.string.future_date_error_title), dialogTitle(ShadowDialog.getLatestDialog()));
        assertTrue(picker.getDialog().isShowing());
    }

    /**
     * Essen has a limit of 10. The first 6 stays under it, so the dialog shown is the one titled
     * "App bewerten", not a warning. The second 7.50 brings the month to 13.50, 3.50 over, which
     * the warning message reports with the category name. Both entries are already stored before
     * the warning is confirmed. Confirming closes the form, the expense total reads 13.50 and the
     * drawer is unlocked again.
     */
    @Test
    public void anExpenseOverItsCategoryLimitShowsTheCategoryAndTheExcess() throws Exception {
        int food = category(BalanceType.BT_EXPENSE, "Essen");
        db.updateLimit(BalanceType.BT_EXPENSE, food, 10f, true);
        MainActivity activity = startApp();

        NewBalanceFragment form = openForm(activity, R.id.ivRemove);
        typeAmount(form, "600");
        pickCategory(form, "Essen");
        save(form);
        assertEquals("App bewerten", dialogTitle(ShadowDialog.getLatestDialog()));

        form = openForm(activity, R.id.ivRemove);
        typeAmount(form, "750");
        pickCategory(form, "Essen");
        save(form);

        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_limit_exceeded_title), dialogTitle(warning));
        assertEquals(String.format(activity.getString(R.string.dialog_limit_exceeded_message), "Essen", 3.5f),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).size());
        warning.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(1350), text(activity, R.id.tvExpenseValue));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).getDrawerLockMode(GravityCompat.START));
    }

    /**
     * A template of 450.50 in Haushalt, picked as row 0 of the template dialog, fills title and
     * signed amount (45050 cents) into the form. The saved expense keeps the template's name,
     * amount and category id.
     */
    @Test
    public void aTemplateFillsAmountTitleAndCategory() throws Exception {
        int rent = category(BalanceType.BT_EXPENSE, "Haushalt");
        db.insertTemplate(BalanceType.BT_EXPENSE, "Miete", 450.5f, rent);
        MainActivity activity = startApp();
        NewBalanceFragment form = openForm(activity, R.id.ivRemove);

        form.getView().findViewById(R.id.btnTemplate).performClick();
        settle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("templatepicker")).getDialog();
        ListView templates = dialog.findViewById(R.id.listView);
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        settle();

        assertEquals("Miete", ((EditText) form.getView().findViewById(R.id.etTitle)).getText().toString());
        assertEquals(Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, 45050L),
                ((EditText) form.getView().findViewById(R.id.tvAmount)).getText().toString());
        save(form);

        BalanceWrapper expense = db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).get(0);
        assertEquals("Miete", expense.getName());
        assertEquals(450.5f, expense.getAmount(), 0.001f);
        assertEquals(rent, expense.getCategory().getID());
    }

    /**
     * Looked up afresh from the toolbar menu on each call, so visibility is read after every page
     * change.
     */
    private android.view.MenuItem addItem(MainActivity activity) {
        return activity.getToolbar().getMenu().findItem(R.id.menu_add);
    }

    /**
     * Works on a copy set to the first of its month before adding months, so the result is always
     * the first of the target month and from is left unchanged. For example, a January date with
     * -1 lands on the first of December of the year before.
     */
    private static Calendar shifted(Calendar from, int months) {
        Calendar c = (Calendar) from.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c;
    }

    private static int year(Calendar from, int months) {
        return shifted(from, months).get(Calendar.YEAR);
    }

    /**
     * Calendar months are 0-based, so +1 gives 1 to 12, the form Utils.toDate is given here.
     */
    private static int month(Calendar from, int months) {
        return shifted(from, months).get(Calendar.MONTH) + 1;
    }

    /**
     * The day is passed through unchecked, so it must exist in the target month; the tests use 1,
     * 3, 15 or tomorrow's own day with a zero shift.
     */
    private static String date(Calendar from, int months, int day) {
        return Utils.toDate(year(from, months), month(from, months), day);
    }

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so the two compare
     * directly.
     */
    private static int color(int id) {
        return app().getResources().getColor(id);
    }

    /**
     * Reads the title through the alertTitle id of the AlertDialog layout, which every dialog
     * checked here carries.
     */
    private static String dialogTitle(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter, with no view to reuse, and reads the month name
     * from it.
     */
    private static String monthRow(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_month_name)).getText().toString();
    }

    /**
     * In these tests ivAdd opens the form for an income and ivRemove for an expense; the cast
     * fails if anything else fills R.id.content.
     */
    private static NewBalanceFragment openForm(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        settle();
        return (NewBalanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Digits are cents: "1999" is saved as 19.99.
     */
    private static void typeAmount(Fragment form, String digits) {
        ((EditText) form.getView().findViewById(R.id.tvAmount)).setText(digits);
    }


    /**
     * Searches only direct children and returns the first EditText; finding none fails the test.
     */
    private static EditText findEditText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no input");
    }

    /**
     * The date picker is a child dialog of the form, found by the tag "datepicker" in the form's
     * child manager.
     */
    private static DialogFragment openDatePicker(Fragment form) {
        form.getView().findViewById(R.id.btnDate).performClick();
        settle();
        return (DialogFragment) form.getChildFragmentManager().findFragmentByTag("datepicker");
    }

    /**
     * The entry form's save button shares the id btnSaveLimit with the limit forms; settle lets
     * the save and any following dialog or navigation finish.
     */
    private static void save(Fragment form) {
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
    }
}
