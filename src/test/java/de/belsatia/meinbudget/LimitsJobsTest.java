/*
 * Robolectric tests of the limits tab, driven end to end through MainActivity. Each test seeds a
 * freshly reset database with limits and expenses, opens tab index 1 and clicks views. It then
 * checks the rendered rows, the fragment held in R.id.content and the stored limits.
 * openLimitsTab, openDetail and saveEdit walk the screens, and settle follows each click so queued
 * work runs before anything is asserted; row lays the list out so its view holders exist. Amounts
 * typed into forms are in cents, so "5000" is stored as a limit of 50.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.category;
import static de.belsatia.meinbudget.AppTestSupport.pickCategory;
import static de.belsatia.meinbudget.AppTestSupport.settle;
import static de.belsatia.meinbudget.AppTestSupport.startApp;
import static de.belsatia.meinbudget.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.ui.EditLimitsFragment;
import de.belsatia.meinbudget.ui.LimitsDetailFragment;
import de.belsatia.meinbudget.ui.NewLimitsFragment;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 19-22: the limits tab, adding a limit, a limit's detail, editing and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsJobsTest {

    /**
     * Replaced in freshInstall before every test, after the app reset, so it always refers to the
     * database of the current run.
     */
    private Database db;
    private final MonthYear now = new MonthYear();
    /**
     * moveMonthYear with false gives the month before now; the first test reaches the same month
     * through the back arrow.
     */
    private final MonthYear lastMonth = MonthYear.moveMonthYear(now, false);

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        // The reset comes first so that db, fetched next, is the database of the fresh install and
        // no data carries over between tests.
        AppTestSupport.resetApp();
        db = AppTestSupport.db();
        db.checkIntegrity();
    }

    /**
     * Expected order follows the share of each limit used. Essen has 60 + 19.99 = 79.99 of 100 and
     * Auto 50 of 200. Bus has 0 of 40, because its only expense and its limit both lie in the
     * previous month. Stepping back shows Bus alone with 10 spent, while Essen's 30 from that
     * month gives no row there. No earlier month is offered, so the back arrow disappears.
     */
    @Test
    public void theLimitsTabShowsSpentAgainstLimitSortedByUseAndStepsToMonthsWithLimits() throws Exception {
        db.updateLimit(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Auto"), 200f, true);
        db.updateLimit(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Essen"), 100f, true);
        db.insertLimit(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Bus"), 40f, lastMonth);
        expense("Essen", Utils.getCurrentDate(), 60f);
        expense("Essen", Utils.getCurrentDate(), 19.99f);
        expense("Auto", Utils.getCurrentDate(), 50f);
        expense("Bus", day(lastMonth, 15), 10f);
        expense("Essen", day(lastMonth, 15), 30f);
        MainActivity activity = openLimitsTab();

        assertEquals(now.toString(), text(activity, R.id.tvMonthYear));
        RecyclerView list = activity.findViewById(R.id.rvLimits);
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list, 0, "Essen", 7999, 100);
        assertRow(list, 1, "Auto", 5000, 200);
        assertRow(list, 2, "Bus", 0, 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivArrowBack).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivArrowForward).getVisibility());

        activity.findViewById(R.id.ivArrowBack).performClick();
        settle();
        assertEquals(lastMonth.toString(), text(activity, R.id.tvMonthYear));
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "Bus", 1000, 40);
        assertEquals(View.GONE, activity.findViewById(R.id.ivArrowBack).getVisibility());
    }

    @Test
    public void theAddItemAddsALimitForTheCurrentMonth() throws Exception {
        MainActivity activity = openLimitsTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLimitsEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivArrowForward).getVisibility());

        // The add item lives in the toolbar menu, so it is fired through performIdentifierAction
        // rather than a view click; the form then fills the content container.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.menu_add, 0);
        settle();
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(form instanceof NewLimitsFragment);
        ((EditText) form.getView().findViewById(R.id.etAmount)).setText("5000");
        // The amount field takes cents: "5000" typed is stored as 50 below, with the limit dated
        // to the current month.
        pickCategory(form, "Kleidung");
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();

        CategoryWrapper clothes = db.queryCategory(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Kleidung"));
        assertEquals(50f, clothes.getLimit(), 0.001f);
        assertEquals(now, clothes.getLimitDate());
        assertEquals(View.GONE, activity.findViewById(R.id.tvLimitsEmpty).getVisibility());
        assertRow(activity.findViewById(R.id.rvLimits), 0, "Kleidung", 0, 50);
        assertTrue(activity.getToolbar().getMenu().findItem(R.id.menu_add).isVisible());

        // a limit of zero clears the category's limit
        activity.getToolbar().getMenu().performIdentifierAction(R.id.menu_add, 0);
        settle();
        form = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The amount field of this new form is left untouched, so the save goes through with zero.
        pickCategory(form, "Kleidung");
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
        assertEquals(0f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Kleidung")), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLimitsEmpty).getVisibility());
    }

    /**
     * The detail totals only the current month's Essen entries: 80 + 12.5 = 92.50, shown as 9250
     * cents. The 7 from last month and the Auto entry are left out, leaving two rows, with the
     * 12.5 entry at position 1 after the 80 one.
     */
    @Test
    public void aLimitsDetailListsTheMonthsExpensesInItsCategory() throws Exception {
        db.updateLimit(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Essen"), 100f, true);
        expense("Essen", Utils.getCurrentDate(), 80f);
        expense("Essen", Utils.getCurrentDate(), 12.5f);
        expense("Essen", day(lastMonth, 2), 7f);
        expense("Auto", Utils.getCurrentDate(), 5f);
        MainActivity activity = openLimitsTab();

        Fragment detail = openDetail(activity, 0);
        assertEquals("Essen", viewText(detail, R.id.tvTitleCategory));
        assertEquals(now.toString(), viewText(detail, R.id.tvMonthYear));
        assertEquals(Utils.budgetAsStringWithCurrency(9250), viewText(detail, R.id.tvCurrentLimit));
        assertEquals(" / 100 €", viewText(detail, R.id.tvSumLimit));
        RecyclerView balances = detail.getView().findViewById(R.id.rvBalances);
        assertEquals(2, balances.getAdapter().getItemCount());
        assertEquals(Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, 12.5f),
                ((TextView) row(balances, 1).findViewById(R.id.tvAmount)).getText().toString());
    }

    /**
     * There is one detail visit per step. First Essen is raised to 150 (typed 15000), then the
     * limit moves to Auto at 90, which drops Essen's to zero, and finally it is deleted. Essen's
     * 80 expense stays with Essen, so Auto's row shows 0 spent of 90.
     */
    @Test
    public void editingALimitChangesItsAmountAndCategoryAndDeletingRemovesIt() throws Exception {
        db.updateLimit(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Essen"), 100f, true);
        expense("Essen", Utils.getCurrentDate(), 80f);
        MainActivity activity = openLimitsTab();
        RecyclerView list = activity.findViewById(R.id.rvLimits);

        Fragment detail = openDetail(activity, 0);
        saveEdit(activity, detail, "15000", null);
        assertEquals(150f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Essen")), 0.001f);
        // The detail screen updates its limit text in place after the edit, without being
        // reopened.
        assertEquals(" / 150 €", viewText(detail, R.id.tvSumLimit));
        activity.onBackPressed();
        settle();
        assertRow(list, 0, "Essen", 8000, 150);

        detail = openDetail(activity, 0);
        saveEdit(activity, detail, "9000", "Auto");
        assertEquals(0f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Essen")), 0.001f);
        assertEquals(90f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Auto")), 0.001f);
        assertEquals("Auto", viewText(detail, R.id.tvTitleCategory));
        activity.onBackPressed();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "Auto", 0, 90);

        detail = openDetail(activity, 0);
        detail.getView().findViewById(R.id.ivDelete).performClick();
        settle();
        assertEquals(0f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Auto")), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLimitsEmpty).getVisibility());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /**
     * AppTestSupport.recreate rebuilds the activity while a form is open. The save and delete here
     * therefore run on fragments restored by the fragment manager, not on the ones first shown.
     * Both must still write to the database and leave the content container empty.
     */
    @Test
    public void aFormBuiltAnewAsOnARotationStillSavesAndDeletes() throws Exception {
        MainActivity activity = openLimitsTab();
        activity.getToolbar().getMenu().performIdentifierAction(R.id.menu_add, 0);
        settle();
        activity = AppTestSupport.recreate();
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ((EditText) form.getView().findViewById(R.id.etAmount)).setText("5000");
        pickCategory(form, "Kleidung");
        form.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
        assertEquals(50f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Kleidung")), 0.001f);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));

        // Kleidung is the only limit now, so row 0 opens its detail.
        activity = openLimitsTab();
        openDetail(activity, 0);
        activity = AppTestSupport.recreate();
        activity.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.ivDelete).performClick();
        settle();
        assertEquals(0f, db.getLimitFor(BalanceType.BT_EXPENSE, category(BalanceType.BT_EXPENSE, "Kleidung")), 0.001f);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /**
     * Tab index 1 is the limits tab; settle lets the pager switch and the list bind before the
     * activity is returned.
     */
    private MainActivity openLimitsTab() throws Exception {
        MainActivity activity = startApp();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        return activity;
    }

    /**
     * A row click must put a LimitsDetailFragment into R.id.content, otherwise the assertion fails
     * the test.
     */
    private static Fragment openDetail(MainActivity activity, int row) {
        row(activity.findViewById(R.id.rvLimits), row).performClick();
        settle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(detail instanceof LimitsDetailFragment);
        return detail;
    }

    /**
     * digits are cents, as in the new-limit form, and a null category keeps the limit's current
     * one. After saving, the very same detail instance must be back in R.id.content, so the edit
     * screen has to return to it rather than open a new detail.
     */
    private static void saveEdit(MainActivity activity, Fragment detail, String digits, String category) {
        detail.getView().findViewById(R.id.btnEditLimit).performClick();
        settle();
        Fragment edit = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(edit instanceof EditLimitsFragment);
        ((EditText) edit.getView().findViewById(R.id.etAmount)).setText(digits);
        if (category != null) {
            pickCategory(edit, category);
        }
        edit.getView().findViewById(R.id.btnSaveLimit).performClick();
        settle();
        assertEquals(detail, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /**
     * Measuring and laying out at a fixed 1080 by 1920 size makes the RecyclerView create and bind
     * holders for its visible rows. Without a layout pass, findViewHolderForAdapterPosition
     * returns null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The spent amount is compared in cents through Utils' currency formatting. The limit is built
     * from a whole number of euros, e.g. 100 gives " / 100 €", so only whole-euro limits fit this
     * check.
     */
    private static void assertRow(RecyclerView list, int position, String name, long spentCents, int limit) {
        View row = row(list, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Utils.budgetAsStringWithCurrency(spentCents), ((TextView) row.findViewById(R.id.tvCurrentLimit)).getText().toString());
        assertEquals(" / " + limit + " €", ((TextView) row.findViewById(R.id.tvSumLimit)).getText().toString());
    }

    /**
     * The category name doubles as the entry's title, and the expense category id is looked up by
     * that same name.
     */
    private void expense(String category, String date, float amount) {
        db.insertBalance(BalanceType.BT_EXPENSE, category, date, amount, category(BalanceType.BT_EXPENSE, category));
    }

    /**
     * Builds the date string for a given day of the given month through Utils.toDate.
     */
    private static String day(MonthYear month, int day) {
        return Utils.toDate(month.getYear(), month.getMonth(), day);
    }

    /**
     * Looks the id up inside the fragment's own view rather than across the whole activity.
     */
    private static String viewText(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
