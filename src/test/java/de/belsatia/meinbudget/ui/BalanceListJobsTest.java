/*
 * Robolectric tests of the list of entries. `entries` seeds four balances: three in this month and
 * one a year earlier. The list is opened through the overview's box or through a statistics
 * category, then filtered, or one of its entries is edited and deleted. `list` measures and lays
 * out the RecyclerView so that `texts` and `tap` can read and click its rows through the view
 * tree, and `expense` checks the outcome in the database.
 */
package de.belsatia.meinbudget.ui;

import static de.belsatia.meinbudget.AppTestSupport.category;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import de.belsatia.meinbudget.AppTestSupport;
import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.utils.MonthYear;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of entries (jobs 16, 17, 18 and 29): opened from the overview's box and from a
 * category of the statistics, filtered, and the way to edit or delete an entry.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceListJobsTest {

    private Database db;
    /**
     * Dates on day 01 of the current month and of the same month last year, in the form
     * year-month-day.
     */
    private String thisMonth;
    private String lastYear;

    @Before
    public void entries() throws ReflectiveOperationException {
        AppTestSupport.resetApp();
        db = AppTestSupport.db();
        db.checkIntegrity();
        // The dates are built from MonthYear's year and month, zero-padded to two digits.
        MonthYear now = new MonthYear();
        thisMonth = String.format("%d-%02d-01", now.getYear(), now.getMonth());
        lastYear = String.format("%d-%02d-01", now.getYear() - 1, now.getMonth());
        // Lohn goes in the standard income category, and Bahn in the standard expense category.
        // Pizza and Brot share the category Essen, one this month and one last year.
        db.insertBalance(BalanceType.BT_INCOME, "Lohn", thisMonth, 1500f, db.getStandardCategory(BalanceType.BT_INCOME).getID());
        db.insertBalance(BalanceType.BT_EXPENSE, "Pizza", thisMonth, 12.5f, category(BalanceType.BT_EXPENSE, "Essen"));
        db.insertBalance(BalanceType.BT_EXPENSE, "Bahn", thisMonth, 30f, db.getStandardCategory(BalanceType.BT_EXPENSE).getID());
        db.insertBalance(BalanceType.BT_EXPENSE, "Brot", lastYear, 3f, category(BalanceType.BT_EXPENSE, "Essen"));
    }

    @Test
    public void overviewBoxOpensTheEntriesPerMonthNewestFirst() throws Exception {
        MainActivity activity = openListFromOverview();

        List<String> texts = texts(list(activity));
        assertTrue(texts.contains("Lohn"));
        assertTrue(texts.contains("Pizza"));
        assertTrue(texts.contains("Brot"));
        // Month header rows show MonthYear text, so this month's header coming before last year's,
        // and Pizza before Brot, means the newest month comes first.
        assertTrue(texts.indexOf(new MonthYear().toString()) < texts.indexOf(new MonthYear(lastYear).toString()));
        assertTrue(texts.indexOf("Pizza") < texts.indexOf("Brot"));
    }

    @Test
    public void filterDialogKeepsOnlyTheChosenType() throws Exception {
        MainActivity activity = openListFromOverview();

        // The filter menu item opens a dialog fragment tagged "filter_dialog" in
        // BalanceListFragment's child manager.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_filter));
        AppTestSupport.settle();
        DialogFragment filter = (DialogFragment) fragment(activity, BalanceListFragment.class).getChildFragmentManager().findFragmentByTag("filter_dialog");
        AlertDialog dialog = (AlertDialog) filter.getDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_income)).setChecked(true);
        // Income is chosen just above, then confirmed with the positive button.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();

        List<String> texts = texts(list(activity));
        assertTrue(texts.contains("Lohn"));
        assertFalse(texts.contains("Pizza"));
        assertFalse(texts.contains("Brot"));
    }

    @Test
    public void tappedEntryIsEditedAndDeleted() throws Exception {
        MainActivity activity = openListFromOverview();

        // Tapping a row opens EditBalanceFragment. The amount digits "1490" are saved as 14.90.
        tap(list(activity), "Pizza");
        View form = fragment(activity, EditBalanceFragment.class).getView();
        ((EditText) form.findViewById(R.id.etTitle)).setText("Pizza Salami");
        ((EditText) form.findViewById(R.id.tvAmount)).setText("1490");
        form.findViewById(R.id.btnSaveLimit).performClick();
        AppTestSupport.settle();

        BalanceWrapper edited = expense("Pizza Salami");
        assertEquals(14.9f, edited.getAmount(), 0.001f);
        assertTrue(texts(list(activity)).contains("Pizza Salami"));

        tap(list(activity), "Pizza Salami");
        // Deleting through the form's menu removes the entry from the database and from the list.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_delete));
        AppTestSupport.settle();

        assertEquals(null, expense("Pizza Salami"));
        assertFalse(texts(list(activity)).contains("Pizza Salami"));
    }

    @Test
    public void anEditBuiltAnewAsOnARotationStillSaves() throws Exception {
        MainActivity activity = openListFromOverview();
        tap(list(activity), "Pizza");
        // Recreating the activity rebuilds the edit form, so the form is looked up again in the
        // new activity. The untouched amount must stay 12.5, and saving must return to the list.
        activity = AppTestSupport.recreate();
        View form = fragment(activity, EditBalanceFragment.class).getView();
        ((EditText) form.findViewById(R.id.etTitle)).setText("Pizza Salami");
        form.findViewById(R.id.btnSaveLimit).performClick();
        AppTestSupport.settle();
        assertEquals(12.5f, expense("Pizza Salami").getAmount(), 0.001f);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BalanceListFragment);
    }

    @Test
    public void statisticsCategoryOpensItsEntriesOfTheYear() throws Exception {
        MainActivity activity = AppTestSupport.startApp();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppTestSupport.settle();

        RecyclerView categories = activity.findViewById(R.id.rvCategoriesExpense);
        // Tapping Essen in the expense categories opens the list of that category for the year
        // shown.
        tap(categories, "Essen");

        List<String> texts = texts(list(activity));
        assertTrue(texts.contains("Pizza"));
        assertFalse(texts.contains("Bahn"));
        // last year's entry of the category lies outside the year shown
        assertFalse(texts.contains("Brot"));
    }

    private MainActivity openListFromOverview() throws Exception {
        MainActivity activity = AppTestSupport.startApp();
        // The overview's outer box opens the list of entries.
        activity.findViewById(R.id.viewOverviewOuter).performClick();
        AppTestSupport.settle();
        return activity;
    }

    private static androidx.fragment.app.Fragment fragment(MainActivity activity, Class<?> type) {
        // Searches only the activity's top fragments and fails with the class name if none
        // matches.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View list(MainActivity activity) {
        // Rows are laid out only after a measure and layout. The fixed size of 1080 × 8000 leaves
        // room for every row here, and it is redone on each call because the list changes between
        // calls.
        View list = fragment(activity, BalanceListFragment.class).getView().findViewById(R.id.rvBalancesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * Taps the row that shows the text, as a finger on it would.
     */
    private static void tap(View root, String text) {
        // Walks up from the matching text to the first ancestor with a click listener, which is
        // the row, since the text view itself may not be clickable.
        View view = textView(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.settle();
    }

    private BalanceWrapper expense(String name) {
        // Returns the first expense with that name among those the query gives for year and month
        // -1, or null if there is none.
        for (BalanceWrapper b : db.queryAllBalances(BalanceType.BT_EXPENSE, -1, -1)) {
            if (b.getName().equals(name)) {
                return b;
            }
        }
        return null;
    }

    private static TextView textView(View view, String text) {
        // Depth-first search in child order; the first match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        // Collects every text in the tree, each parent before its children and children in order.
        // The order checks in the tests rely on this.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
