/*
 * Walks the settings screens opened from buttons on the main screen: own and default categories,
 * templates, and repeating entries. Each is a ViewPager2 page in R.id.content with an income tab
 * first and an expense tab second, and each is edited in a form fragment in R.id.container. Data
 * is seeded straight into the database and the screens are driven by taps. Assertions read both
 * the lists, rebuilt row by row from their adapters, and the stored rows. Amount fields take
 * digits as cents, so 4000 is stored as 40 and 3999 as 39.99.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.categoryId;
import static de.belsatia.meinbudget.AppTestSupport.db;
import static de.belsatia.meinbudget.AppTestSupport.settle;
import static de.belsatia.meinbudget.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.ui.CategoriesFragment;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Jobs 31-37: categories, templates and repeating entries, from the drawer's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The main screen; recreate hands back a new instance, so the rotation test reassigns this
     * field.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startApp();
    }

    // ---------------------------------------------------------------- job 31

    @Test
    public void switchingADefaultOffHidesItAndDeletingAnOwnCategoryMovesItsEntries() {
        // Kino is an own expense category holding one 9.50 expense, so removing it has an entry to
        // move.
        db().insertCategory(BalanceType.BT_EXPENSE, "Kino", "kategorie_ausgaben_20", true, true, 0);
        int kino = categoryId(BalanceType.BT_EXPENSE, "Kino");
        db().insertBalance(BalanceType.BT_EXPENSE, "Film", today(), 9.5f, kino);

        tap(activity.findViewById(R.id.btnExpenseCategories));
        View page = page();
        ListView defaults = page.findViewById(R.id.lvDefaultCategories);
        ListView own = page.findViewById(R.id.lvOwnCategories);
        // Own categories and defaults are separate lists on the same page.
        assertEquals(List.of("Kino"), titles(own));
        assertTrue(titles(defaults).contains("Auto"));

        // Default rows hide the remove button, so their on/off switch is the only way to change
        // them.
        View auto = row(defaults, titles(defaults).indexOf("Auto"));
        View onOff = auto.findViewById(R.id.swActive);
        assertEquals(View.GONE, auto.findViewById(R.id.btnRemove).getVisibility());
        onOff.setPressed(true); // a finger on the switch
        tap(onOff);
        // Switching Auto off keeps the category but stores it as inactive.
        assertFalse(db().queryCategory(BalanceType.BT_EXPENSE, categoryId(BalanceType.BT_EXPENSE, "Auto")).isActive());

        // Removing the own category empties the own list and moves Film to the standard category
        // rather than deleting the entry.
        tap(row(own, 0).findViewById(R.id.btnRemove));
        assertTrue(titles(own).isEmpty());
        BalanceWrapper film = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).get(0);
        assertEquals(Database.STANDARD_CATEGORY_NAME, film.getCategory().getName());

        // another screen from the drawer and back: the page shows its lists again
        tap(activity.findViewById(R.id.btnTemplates));
        activity.onBackPressed();
        settle();
        // After Templates is opened and closed again, the category page must fill its lists anew.
        assertTrue(titles(page().findViewById(R.id.lvDefaultCategories)).contains("Essen"));

        // the expense form's category picker leaves the switched-off default out
        activity.onBackPressed();
        settle();
        // the pages went with the settings screen
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CategoriesFragment));
        // ivRemove opens the expense form in the content container. Its grid lists only active
        // categories, so Auto is missing and Essen is present.
        tap(activity.findViewById(R.id.ivRemove));
        List<String> picker = gridNames(screen(R.id.content).findViewById(R.id.gvCategories));
        assertFalse(picker.contains("Auto"));
        assertTrue(picker.contains("Essen"));
    }

    // ---------------------------------------------------------------- job 32

    @Test
    public void anOwnCategoryIsCreatedWithNameAndIconAndRenamed() {
        tap(activity.findViewById(R.id.btnIncomeCategories));
        // The add button on the income page opens the new-category form in the container.
        tap(page().findViewById(R.id.btnAddItem));
        View form = screen(R.id.container);
        AdapterView<?> icons = form.findViewById(R.id.gvCategoryIcons);
        assertEquals(50, icons.getAdapter().getCount());
        ((EditText) form.findViewById(R.id.etTitle)).setText("Flohmarkt");
        // The picked icon's view carries its icon key as tag, which the saved category must match;
        // a new own category comes out deletable and active.
        View icon = clickItem(icons, 6);
        tap(form.findViewById(R.id.btnSaveCategory));

        CategoryWrapper created = db().queryCategory(BalanceType.BT_INCOME, categoryId(BalanceType.BT_INCOME, "Flohmarkt"));
        assertEquals(icon.getTag(), created.getIcon());
        assertTrue(created.isDeletable() && created.isActive());
        ListView own = page().findViewById(R.id.lvOwnCategories);
        assertEquals(List.of("Flohmarkt"), titles(own));

        // Tapping the own row reopens the same form, prefilled. Renaming keeps the id and the
        // icon.
        tap(row(own, 0));
        form = screen(R.id.container);
        EditText name = form.findViewById(R.id.etTitle);
        assertEquals("Flohmarkt", name.getText().toString());
        name.setText("Basar");
        tap(form.findViewById(R.id.btnSaveCategory));
        CategoryWrapper edited = db().queryCategory(BalanceType.BT_INCOME, created.getID());
        assertEquals("Basar", edited.getName());
        assertEquals(created.getIcon(), edited.getIcon());
        assertEquals(List.of("Basar"), titles(page().findViewById(R.id.lvOwnCategories)));
    }

    @Test
    public void formsBuiltAnewAsOnARotationStillSave() {
        tap(activity.findViewById(R.id.btnIncomeCategories));
        tap(page().findViewById(R.id.btnAddItem));
        // After a rebuild with the form open, the form must still save and then close itself,
        // leaving the container empty.
        activity = AppTestSupport.recreate();
        View form = screen(R.id.container);
        ((EditText) form.findViewById(R.id.etTitle)).setText("Flohmarkt");
        clickItem(form.findViewById(R.id.gvCategoryIcons), 6);
        tap(form.findViewById(R.id.btnSaveCategory));
        // Any id other than -1 counts as stored here.
        assertTrue(categoryId(BalanceType.BT_INCOME, "Flohmarkt") != -1);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));

        // The same check for a template form. The first tab is income, so the Lohn template is
        // stored as income and the typed 4000 becomes 40.
        tap(activity.findViewById(R.id.btnTemplates));
        tap(page().findViewById(R.id.btnAddItem));
        activity = AppTestSupport.recreate();
        form = screen(R.id.container);
        ((EditText) form.findViewById(R.id.tvAmount)).setText("4000");
        pickCategory(form, "Lohn");
        tap(form.findViewById(R.id.btnSaveLimit));
        assertEquals(40f, db().queryAllTemplates(BalanceType.BT_INCOME).get(0).getAmount(), 0.001f);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void aCategoryWithoutNameOrIconOrWithATakenNameShowsItsDialog() {
        tap(activity.findViewById(R.id.btnExpenseCategories));
        tap(page().findViewById(R.id.btnAddItem));
        View form = screen(R.id.container);
        EditText name = form.findViewById(R.id.etTitle);
        View save = form.findViewById(R.id.btnSaveCategory);

        // The checks come in this order: name, icon, then a name already taken. Essen is a default
        // expense category, so the third save is rejected and Essen still exists once.
        tap(save);
        assertEquals(activity.getString(R.string.category_dialog_missing_title), dialogTitle());
        name.setText("Essen");
        tap(save);
        assertEquals(activity.getString(R.string.category_dialog_missing_icon), dialogTitle());
        clickItem(form.findViewById(R.id.gvCategoryIcons), 0);
        tap(save);
        assertEquals(activity.getString(R.string.category_dialog_duplicate), dialogTitle());
        assertEquals(1, countCategories(BalanceType.BT_EXPENSE, "Essen"));

        // the edit form keeps the name check
        db().insertCategory(BalanceType.BT_EXPENSE, "Kino", "kategorie_ausgaben_20", true, true, 0);
        // Closing the form and reopening the expense categories lists Kino as the only own row.
        activity.onBackPressed();
        tap(activity.findViewById(R.id.btnExpenseCategories));
        tap(row(page().findViewById(R.id.lvOwnCategories), 0));
        form = screen(R.id.container);
        ((EditText) form.findViewById(R.id.etTitle)).setText("");
        tap(form.findViewById(R.id.btnSaveCategory));
        // A blank name in the edit form hits the same missing-title check, and Kino is neither
        // renamed nor duplicated.
        assertEquals(activity.getString(R.string.category_dialog_missing_title), dialogTitle());
        assertEquals(1, countCategories(BalanceType.BT_EXPENSE, "Kino"));
    }

    // ---------------------------------------------------------------- jobs 33 and 34

    @Test
    public void templatesAreListedAndDeleted() {
        // Two income templates in Lohn; the list sorts them by name, so Babysitten comes first.
        int lohn = categoryId(BalanceType.BT_INCOME, "Lohn");
        db().insertTemplate(BalanceType.BT_INCOME, "Zeitung", 40f, lohn);
        db().insertTemplate(BalanceType.BT_INCOME, "Babysitten", 12.5f, lohn);

        tap(activity.findViewById(R.id.btnTemplates));
        ListView list = page().findViewById(R.id.listView);
        assertEquals(List.of("Babysitten", "Zeitung"), titles(list)); // by name
        View first = row(list, 0);
        // 12.5 is passed as 1250 cents to the formatter, which adds sign and currency.
        assertEquals(Utils.budgetAsStringWithSignCurrency(BalanceType.BT_INCOME, 1250L),
                ((TextView) first.findViewById(R.id.tvAmount)).getText().toString());

        // Although the row is built from the adapter, its remove button deletes the template, and
        // the list shrinks with it.
        tap(first.findViewById(R.id.btnRemove));
        assertEquals(List.of("Zeitung"), titles(list));
        List<TemplateWrapper> left = db().queryAllTemplates(BalanceType.BT_INCOME);
        assertEquals(1, left.size());
        assertEquals("Zeitung", left.get(0).getName());
    }

    @Test
    public void aTemplateIsCreatedWithTheEntryFormAndEdited() {
        tap(activity.findViewById(R.id.btnTemplates));
        // Tab 1 holds the expense templates, which is why the template is later looked up as an
        // expense.
        selectTab(1);
        tap(page().findViewById(R.id.btnAddItem));
        View form = screen(R.id.container);
        // The template form is the entry form with its template button hidden.
        assertEquals(View.GONE, form.findViewById(R.id.btnTemplate).getVisibility());

        // the entry form's checks: no amount, then no category
        View save = form.findViewById(R.id.btnSaveLimit);
        ((EditText) form.findViewById(R.id.etTitle)).setText("Mensa");
        // A missing amount and a missing category both give the same missing-infos dialog, and
        // nothing is stored.
        tap(save);
        assertEquals(activity.getString(R.string.new_balance_dialog_missing_infos), dialogTitle());
        ((EditText) form.findViewById(R.id.tvAmount)).setText("450");
        tap(save);
        assertEquals(activity.getString(R.string.new_balance_dialog_missing_infos), dialogTitle());
        assertTrue(db().queryAllTemplates(BalanceType.BT_EXPENSE).isEmpty());

        // The typed digits 450 are 4.50; pickCategory returns the name so it can be compared.
        String essen = pickCategory(form, "Essen");
        tap(save);
        TemplateWrapper template = db().queryAllTemplates(BalanceType.BT_EXPENSE).get(0);
        assertEquals("Mensa", template.getName());
        assertEquals(4.5f, template.getAmount(), 0.001f);
        assertEquals(essen, template.getCategory().getName());
        ListView list = page().findViewById(R.id.listView);
        assertEquals(List.of("Mensa"), titles(list));

        // Editing the listed template updates that row: 520 gives 5.20, and the count stays at
        // one.
        tap(row(list, 0));
        form = screen(R.id.container);
        assertEquals("Mensa", ((EditText) form.findViewById(R.id.etTitle)).getText().toString());
        ((EditText) form.findViewById(R.id.tvAmount)).setText("520");
        tap(form.findViewById(R.id.btnSaveLimit));
        template = db().queryAllTemplates(BalanceType.BT_EXPENSE).get(0);
        assertEquals("Mensa", template.getName());
        assertEquals(5.2f, template.getAmount(), 0.001f);
        assertEquals(1, db().queryAllTemplates(BalanceType.BT_EXPENSE).size());
    }

    // ---------------------------------------------------------------- jobs 35 to 37

    @Test
    public void repeatingEntriesAreListedWithNextDateAndIntervalAndDeleted() {
        int lohn = categoryId(BalanceType.BT_INCOME, "Lohn");
        // Two repeating incomes with start, next date, amount and interval 3 and 1, plus a plain
        // posted Gehalt with no next date, which the list leaves out.
        db().insertBalance(BalanceType.BT_INCOME, "Gehalt", "2020-01-15", "2099-03-15", 1500f, 3, lohn);
        db().insertBalance(BalanceType.BT_INCOME, "Bonus", "2020-01-15", "2098-02-15", 1200f, 1, lohn);
        db().insertBalance(BalanceType.BT_INCOME, "Gehalt", "2020-01-15", 1500f, lohn); // a posted one

        tap(activity.findViewById(R.id.btnRepeating));
        ListView list = page().findViewById(R.id.listView);
        assertEquals(List.of("Bonus", "Gehalt"), titles(list)); // by amount
        View gehalt = row(list, 1);
        // Next date and start read as day.month.year without leading zeros; interval 3 reads
        // 3-monatlich and interval 1 monatlich.
        assertEquals(activity.getString(R.string.repeating_next_income) + " 15.3.2099",
                ((TextView) gehalt.findViewById(R.id.tvNextDate)).getText().toString());
        assertEquals("3-monatlich seit 15.1.2020", ((TextView) gehalt.findViewById(R.id.tvIntervalSince)).getText().toString());
        assertEquals("monatlich seit 15.1.2020", ((TextView) row(list, 0).findViewById(R.id.tvIntervalSince)).getText().toString());

        // Removing Gehalt deletes only the repeating row; the posted Gehalt remains as the one
        // income balance.
        tap(gehalt.findViewById(R.id.btnRemove));
        assertEquals(List.of("Bonus"), titles(list));
        assertEquals(1, db().queryRepeatingBalances(BalanceType.BT_INCOME).size());
        assertEquals(1, db().queryAllBalances(BalanceType.BT_INCOME, -1, -1).size());
    }

    @Test
    public void aNewRepeatingEntryPostsTodayAndTheListShowsIt() {
        tap(activity.findViewById(R.id.btnRepeating));
        // Tab 1 is the expense side, so the new entry is stored as an expense.
        selectTab(1);
        tap(page().findViewById(R.id.btnAddItem));
        View form = screen(R.id.container);
        ((EditText) form.findViewById(R.id.tvAmount)).setText("3999");
        ((EditText) form.findViewById(R.id.etTitle)).setText("Handyvertrag");
        pickCategory(form, "Handy");
        tap(form.findViewById(R.id.btnSaveLimit));

        // Saving stores a repeating row that starts today with interval 1 and a next date one
        // month ahead, and it posts one entry of 39.99 for today.
        List<BalanceWrapper> repeating = db().queryRepeatingBalances(BalanceType.BT_EXPENSE);
        assertEquals(1, repeating.size());
        assertEquals(1, repeating.get(0).getRepeatingInterval());
        assertEquals(today(), repeating.get(0).getDate());
        assertEquals(inMonths(1), repeating.get(0).getNextRepeatingDate());
        List<BalanceWrapper> posted = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1);
        assertEquals(1, posted.size());
        assertEquals(39.99f, posted.get(0).getAmount(), 0.001f);
        assertEquals(List.of("Handyvertrag"), titles(page().findViewById(R.id.listView)));
    }

    @Test
    public void untickingRepeatingInTheDatePickerSavesAOneOffEntry() {
        // No tab is selected, so the form is on the income side and Geschenk is an income
        // category.
        tap(activity.findViewById(R.id.btnRepeating));
        tap(page().findViewById(R.id.btnAddItem));
        View form = screen(R.id.container);
        ((EditText) form.findViewById(R.id.tvAmount)).setText("500");
        pickCategory(form, "Geschenk");
        tap(form.findViewById(R.id.btnDate));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unticking the box in the date dialog before confirming makes the save a one-off income
        // with no repeating row.
        tap(picker.findViewById(R.id.cb_repeating));
        tap(picker.getButton(Dialog.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.btnSaveLimit));

        assertTrue(db().queryRepeatingBalances(BalanceType.BT_INCOME).isEmpty());
        assertEquals(1, db().queryAllBalances(BalanceType.BT_INCOME, -1, -1).size());
    }

    @Test
    public void changingTheAmountRetroactivelyRewritesThePostedEntries() {
        // Started two months ago, the seed holds three posted months. Answering retroactively
        // rewrites all three to 350 (35000 as cents) and keeps the start and the next date.
        seedRepeating("Miete", 300f, inMonths(-2));
        editRepeating(null, "35000", R.string.repeating_changed_retroactively);

        List<BalanceWrapper> posted = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1);
        assertEquals(3, posted.size());
        for (BalanceWrapper entry : posted) {
            assertEquals(350f, entry.getAmount(), 0.001f);
        }
        BalanceWrapper miete = db().queryRepeatingBalances(BalanceType.BT_EXPENSE).get(0);
        assertEquals(350f, miete.getAmount(), 0.001f);
        assertEquals(inMonths(-2), miete.getDate());
        assertEquals(inMonths(1), miete.getNextRepeatingDate());
    }

    @Test
    public void changingTheNameFromNowKeepsThePastEntries() {
        // Answering from now keeps two Miete entries, posts one Wohnung entry for today, and
        // restarts the repeating row today with its next date a month ahead.
        seedRepeating("Miete", 300f, inMonths(-2));
        editRepeating("Wohnung", null, R.string.repeating_changed_from_now);

        int miete = 0;
        int wohnung = 0;
        for (BalanceWrapper entry : db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1)) {
            if (entry.getName().equals("Miete")) miete++;
            if (entry.getName().equals("Wohnung") && entry.getDate().equals(today())) wohnung++;
        }
        assertEquals(2, miete);
        assertEquals(1, wohnung);
        BalanceWrapper template = db().queryRepeatingBalances(BalanceType.BT_EXPENSE).get(0);
        assertEquals("Wohnung", template.getName());
        assertEquals(today(), template.getDate());
        assertEquals(inMonths(1), template.getNextRepeatingDate());
    }

    @Test
    public void movingTheStartDateRepostsWithoutAsking() {
        String start = inMonths(-2);
        seedRepeating("Miete", 300f, start);
        // The new day always differs from the start's day: it is 1, or 2 when the start is on the
        // 1st.
        int day = Utils.extractDayFromDate(start) == 1 ? 2 : 1;
        tap(activity.findViewById(R.id.btnRepeating));
        selectTab(1);
        tap(row(page().findViewById(R.id.listView), 0));
        View form = screen(R.id.container);
        tap(form.findViewById(R.id.btnDate));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(
                Utils.extractYearFromDate(start), Utils.extractMonthFromDate(start) - 1, day);
        tap(picker.getButton(Dialog.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.btnSaveLimit));

        // Moving the date asks no question, so the latest dialog is still the picker.
        assertEquals(picker, ShadowDialog.getLatestDialog()); // no question
        List<BalanceWrapper> posted = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1);
        // Reposting from the moved start covers the two earlier months, plus the current one if
        // the new day has been reached. On the 10th with day 1 that makes 3 entries.
        assertEquals(day <= Utils.extractDayFromDate(today()) ? 3 : 2, posted.size()); // 2 on the 1st
        for (BalanceWrapper entry : posted) {
            assertEquals(day, Utils.extractDayFromDate(entry.getDate()));
        }
        // The repeating row's start moves to the new day within the same month.
        assertEquals(Utils.toDate(Utils.extractYearFromDate(start), Utils.extractMonthFromDate(start), day),
                db().queryRepeatingBalances(BalanceType.BT_EXPENSE).get(0).getDate());
    }

    // ---------------------------------------------------------------- helpers

    /** A monthly expense in "Haushalt" as the entry form stores it: posted rows up to today, then the template row. */
    private void seedRepeating(String name, float amount, String start) {
        // addPastRepeating posts the rows from start up to today and returns the next due date;
        // the repeating row is then inserted with that date.
        int haushalt = categoryId(BalanceType.BT_EXPENSE, "Haushalt");
        String next = db().addPastRepeating(BalanceType.BT_EXPENSE, start, name, amount, haushalt, 1);
        db().insertBalance(BalanceType.BT_EXPENSE, name, start, next, amount, 1, haushalt);
    }

    /**
     * Opens the first repeating expense, changes whichever value is non-null, saves, and answers
     * the question: positive for retroactive, negative for from now. The button label is checked
     * against the answer, so swapped buttons fail the test.
     */
    private void editRepeating(String newName, String newAmountDigits, int answer) {
        tap(activity.findViewById(R.id.btnRepeating));
        selectTab(1);
        tap(row(page().findViewById(R.id.listView), 0));
        View form = screen(R.id.container);
        if (newName != null) {
            ((EditText) form.findViewById(R.id.etTitle)).setText(newName);
        }
        if (newAmountDigits != null) {
            ((EditText) form.findViewById(R.id.tvAmount)).setText(newAmountDigits);
        }
        tap(form.findViewById(R.id.btnSaveLimit));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.repeating_changed_dialog_title), dialogTitle());
        Button button = question.getButton(answer == R.string.repeating_changed_retroactively ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(answer), button.getText().toString());
        tap(button);
        assertFalse(question.isShowing());
    }

    private static String today() {
        return inMonths(0);
    }

    /**
     * yyyy-MM-dd of today plus the given months. Calendar.add clamps the day, so 31 March minus
     * one month gives 28 or 29 February.
     */
    private static String inMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Counts exact-name matches over the type's categories, so a duplicate insert would show as 2.
     */
    private int countCategories(BalanceType type, String name) {
        int count = 0;
        for (CategoryWrapper category : db().queryAllCategories(type, false)) {
            count += category.getName().equals(name) ? 1 : 0;
        }
        return count;
    }

    /** The fragment's view in that container of the activity. */
    private View screen(int containerId) {
        // Fails with a NullPointerException if the container holds no fragment, so it is called
        // only once that screen is open.
        return activity.getSupportFragmentManager().findFragmentById(containerId).getView();
    }

    /** The page the settings screen's pager shows. */
    private View page() {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The page is the view
        // laid out for the current item, and it is null if that page has not been laid out.
        ViewPager2 pager = screen(R.id.content).findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /**
     * settle lets the pager move to the tab before page() is read.
     */
    private void selectTab(int position) {
        ((TabLayout) screen(R.id.content).findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle();
    }

    /** The row the list's adapter shows at this position, as the list lays it out. */
    private static View row(ListView list, int position) {
        // Builds a fresh view with no convert view, so it is not the view on screen; the adapter's
        // listeners on it still act on the same data.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> titles(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row's tvTitle in adapter order, which is the order the screen shows.
            names.add(((TextView) row(list, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return names;
    }

    private static List<String> gridNames(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvTitleCategory)).getText().toString());
        }
        return names;
    }

    /** Taps the grid's item at this position; returns its view. */
    private static View clickItem(AdapterView<?> grid, int position) {
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, grid.getAdapter().getItemId(position));
        settle();
        return item;
    }

    private static String pickCategory(View form, String name) {
        AdapterView<?> grid = form.findViewById(R.id.gvCategories);
        // indexOf gives -1 for a name the grid does not list, so the name must be one the grid
        // shows.
        clickItem(grid, gridNames(grid).indexOf(name));
        return name;
    }

    /**
     * Reads the title view of the latest dialog and assumes it has one.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }
}
