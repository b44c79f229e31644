/*
 * Tests that drive the statistics tab as a user would. Each test books entries straight into the
 * database and then opens a page of the tab, either the year and month balance or the history. It
 * then compares the sums, balance, category rows, pie slices and bar chart values that the page
 * shows. Two tests add one more income through the overview's form before reopening the page, to
 * check that the page shows the later entry. `page` and `openStatistics` find each page by its
 * fragment class, looking in the activity's fragments and in their child fragments.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.activeCategory;
import static de.belsatia.meinbudget.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;

import com.google.android.material.tabs.TabLayout;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.ui.StatisticFragment;
import de.belsatia.meinbudget.ui.StatisticsHistoryFragment;
import de.belsatia.meinbudget.ui.StatisticsYearBalanceFragment;
import de.belsatia.meinbudget.utils.MeinBudgetBarChartRenderer;
import de.belsatia.meinbudget.utils.MeinBudgetCombinedChartRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs 28 and 30: the statistics tab's year and month balance (page 0) and its history (page 1).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    /**
     * Read once when the class loads, so every date in these tests falls in the current year or in
     * the year before it (YEAR - 1), which the back arrow reaches.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private MainActivity activity;
    private Database db;

    /**
     * resetApp runs before startApp, so each test begins as a fresh install with the activity
     * already started and `db` pointing at its database.
     */
    @Before
    public void freshInstall() throws Exception {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startApp();
        db = AppTestSupport.db();
    }

    /**
     * Income and expenses in March and May of this year, and one income in May of last year; the
     * salary of March comes later, through the overview ({@link #addMarchSalaryOnOverview}).
     */
    private void book() {
        // This year: income 1500.5 + 100 = 1600.5 (both in May) and expenses 300 (March) + 800
        // (May) = 1100. The 50 € entry of last year stays out of this year's figures.
        db.insertBalance(BalanceType.BT_INCOME, "Gehalt", YEAR + "-05-01", 1500.5f, activeCategory(BalanceType.BT_INCOME, "Lohn"));
        db.insertBalance(BalanceType.BT_INCOME, "Oma", YEAR + "-05-10", 100f, activeCategory(BalanceType.BT_INCOME, "Geschenk"));
        db.insertBalance(BalanceType.BT_EXPENSE, "Kino", YEAR + "-03-04", 300f, activeCategory(BalanceType.BT_EXPENSE, "Ausgehen"));
        db.insertBalance(BalanceType.BT_EXPENSE, "Markt", YEAR + "-05-02", 800f, activeCategory(BalanceType.BT_EXPENSE, "Einkaufen"));
        db.insertBalance(BalanceType.BT_INCOME, "Oma", (YEAR - 1) + "-05-10", 50f, activeCategory(BalanceType.BT_INCOME, "Geschenk"));
    }

    /** The view of the statistics tab, or of one of its pages, which live in the tab's fragment. */
    private View page(Class<? extends Fragment> type) {
        // Searches only the activity's top fragments and one level of their children, since the
        // two pages live in StatisticFragment's child manager. It fails with the class name if
        // nothing matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError(type.getName());
    }

    /** As a user does: the Übersicht tab, its income form, 2000 € salary (Lohn) on 1 March. */
    private void addMarchSalaryOnOverview() {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).view.performClick();
        // Lets the tab switch finish before the add button of the overview is tapped.
        AppTestSupport.settle();
        AppTestSupport.tap(activity.findViewById(R.id.ivAdd));
        // After the tap, the income form is the fragment in R.id.content. The amount is typed as
        // the digits 200000, which the later sums show as 2,000.00 €, so the field reads its last
        // two digits as cents.
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ((EditText) form.getView().findViewById(R.id.tvAmount)).setText("200000");
        ((EditText) form.getView().findViewById(R.id.etTitle)).setText("Gehalt");
        AppTestSupport.pickCategory(form, "Lohn");
        AppTestSupport.tap(form.getView().findViewById(R.id.btnDate));
        // The form keeps its date picker as a child dialog fragment tagged "datepicker". Its
        // dialog is an AlertDialog, whose positive button confirms the date set on the DatePicker.
        Dialog picker = ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("datepicker")).getDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(YEAR, Calendar.MARCH, 1);
        AppTestSupport.tap(((AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE));
        // Saving books 2000 € under Lohn in March, so this year's Lohn sum becomes 1500.5 + 2000 =
        // 3500.5.
        AppTestSupport.tap(form.getView().findViewById(R.id.btnSaveLimit));
    }

    /**
     * Tab 3 of the main tabs is statistics; inside it, tab 0 is the year balance and tab 1 the
     * history. The page's view is looked up again on each call, so callers reopen the page after
     * changing data rather than keep an old view.
     */
    private View openStatistics(int pageIndex) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        AppTestSupport.settle();
        ((TabLayout) page(StatisticFragment.class).findViewById(R.id.tabLayout)).getTabAt(pageIndex).view.performClick();
        AppTestSupport.settle();
        return page(pageIndex == 0 ? StatisticsYearBalanceFragment.class : StatisticsHistoryFragment.class);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Settles after the click so that dialogs and page reloads have run before the next
        // assertion.
        AppTestSupport.settle();
    }

    /** Title, sum and share of each row of a category list. */
    private static List<String> rows(View root, int id) {
        // Reads only the rows attached as children, in on-screen order, so a row the list has not
        // laid out would be missing.
        RecyclerView list = root.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tvTitle) + " " + text(row, R.id.tvSumCategory) + " " + text(row, R.id.tvPercentCategory));
        }
        return rows;
    }

    private static void pickMonth(String label) {
        // Takes the latest dialog, so it must run right after the month dialog opens. Each row is
        // built through the adapter to read its label, and the matching row is clicked with
        // position and id both set to its index.
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            View row = months.getAdapter().getView(i, null, months);
            if (text(row, R.id.tv_month_name).equals(label)) {
                months.performItemClick(row, i, i);
                AppTestSupport.settle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** Sweep and color of each slice the pie draws. */
    private static List<String> slices(View pie) {
        // Draws the pie onto a Canvas that records only drawArc calls. Each slice is kept as its
        // sweep with one decimal and its color as 8 hex digits; Locale.ROOT keeps the decimal
        // point a '.'.
        List<String> slices = new ArrayList<>();
        pie.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                slices.add(String.format(java.util.Locale.ROOT, "%.1f/%08x", sweepAngle, paint.getColor()));
            }
        });
        return slices;
    }

    @Test
    public void yearBalanceShowsSumsBalanceAndCategoriesOfTheYearOrAPickedMonth() {
        book();
        View page = openStatistics(0);
        // Before the form entry, income is 1500.5 + 100 = 1600.5, which proves the later 3,600.50
        // comes from the added salary.
        assertEquals("Einnahmen: + 1,600.50 €", text(page, R.id.tvIncomeSum));
        addMarchSalaryOnOverview();
        page = openStatistics(0);

        assertEquals(String.valueOf(YEAR), text(page, R.id.tvYear));
        // Income 1600.5 + 2000 = 3600.5; expenses 300 + 800 = 1100; balance 3600.5 - 1100 =
        // 2500.5, shown in green because it is positive.
        assertEquals("Einnahmen: + 3,600.50 €", text(page, R.id.tvIncomeSum));
        assertEquals("Ausgaben: - 1,100.00 €", text(page, R.id.tvExpenseSum));
        assertEquals("2,500.50 €", text(page, R.id.tvSaldoValue));
        assertEquals(ContextCompat.getColor(activity, R.color.positive_green), ((TextView) page.findViewById(R.id.tvSaldoValue)).getCurrentTextColor());
        // The slices share 360° by the total of 4700.5: income 3600.5 / 4700.5 × 360 ≈ 275.8° in
        // green, then expenses 1100 / 4700.5 × 360 ≈ 84.2° in red.
        assertEquals(List.of(
                String.format(java.util.Locale.ROOT, "%.1f/%08x", 3600.5f / 4700.5f * 360f, ContextCompat.getColor(activity, R.color.positive_green)),
                String.format(java.util.Locale.ROOT, "%.1f/%08x", 1100f / 4700.5f * 360f, ContextCompat.getColor(activity, R.color.negative_red))),
                slices(page.findViewById(R.id.pieChartStatistics)));
        // Shares of each type's own sum, largest first: Lohn 3500.5 / 3600.5 ≈ 97.2 % and Geschenk
        // 100 / 3600.5 ≈ 2.8 %; Einkaufen 800 / 1100 ≈ 72.7 % and Ausgehen 300 / 1100 ≈ 27.3 %.
        assertEquals(List.of("Lohn 3,500.50 € 97.2 %", "Geschenk 100.00 € 2.8 %"), rows(page, R.id.rvCategoriesIncome));
        assertEquals(List.of("Einkaufen 800.00 € 72.7 %", "Ausgehen 300.00 € 27.3 %"), rows(page, R.id.rvCategoriesExpense));
        // In the current year only the back arrow shows; on YEAR - 1 the arrows are the other way
        // round, as the end of this test checks.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivArrowBack).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ivArrowForward).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingIndicatorContainer).getVisibility());

        // March alone holds the 2000 € salary and the 300 € Kino expense, giving a balance of 1700
        // and a single row at 100 % in each list.
        click(page, R.id.viewMonth);
        pickMonth("März " + YEAR);
        assertEquals("März", text(page, R.id.tvMonth));
        assertEquals("Einnahmen: + 2,000.00 €", text(page, R.id.tvIncomeSum));
        assertEquals("Ausgaben: - 300.00 €", text(page, R.id.tvExpenseSum));
        assertEquals("1,700.00 €", text(page, R.id.tvSaldoValue));
        assertEquals(List.of("Lohn 2,000.00 € 100.0 %"), rows(page, R.id.rvCategoriesIncome));
        assertEquals(List.of("Ausgehen 300.00 € 100.0 %"), rows(page, R.id.rvCategoriesExpense));

        // the reset goes back to the whole year
        click(page, R.id.viewMonth);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
        // The neutral button of the month dialog clears the month, which is shown as "-", and the
        // figures return to the whole year.
        AppTestSupport.settle();
        assertEquals("-", text(page, R.id.tvMonth));
        assertEquals("Einnahmen: + 3,600.50 €", text(page, R.id.tvIncomeSum));

        // Last year has only the 50 € gift. The expense sum shows 0.00, while the empty expense
        // list is hidden.
        click(page, R.id.ivArrowBack);
        assertEquals(String.valueOf(YEAR - 1), text(page, R.id.tvYear));
        assertEquals("Einnahmen: + 50.00 €", text(page, R.id.tvIncomeSum));
        assertEquals("Ausgaben: - 0.00 €", text(page, R.id.tvExpenseSum));
        assertEquals(List.of("Geschenk 50.00 € 100.0 %"), rows(page, R.id.rvCategoriesIncome));
        assertEquals(View.GONE, page.findViewById(R.id.rvCategoriesExpense).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ivArrowBack).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivArrowForward).getVisibility());
    }

    @Test
    public void withoutEntriesThereIsNoMonthToPick() {
        // On a fresh install with no entries, tapping the month field shows a toast instead of the
        // month dialog.
        View page = openStatistics(0);

        click(page, R.id.viewMonth);

        assertEquals("Für diesen Zeitraum gibt es keinen Monat zum Filtern.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsTheYearsBarsAndTheFiguresOfTheMonthOnTheSlider() {
        book();
        View page = openStatistics(1);
        // Before the form entry, the stacked bar of March (index 2, months counted from 0) holds
        // income 0 and expense -300, with expenses stored as negative values.
        assertArrayEquals(new float[] {0f, -300f}, ((CombinedChart) page.findViewById(R.id.barChartStatistics)).getBarData().getDataSetByIndex(0).getEntryForIndex(2).getYVals(), 0f);
        addMarchSalaryOnOverview();
        page = openStatistics(1);
        CombinedChart chart = page.findViewById(R.id.barChartStatistics);
        // Calendar.MONTH counts from 0, like the bar indices and, as asserted below, the slider's
        // progress.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        assertEquals(String.valueOf(YEAR), text(page, R.id.tvYear));
        // One bar entry per month of the shown year.
        assertEquals(12, chart.getBarData().getDataSetByIndex(0).getEntryCount());
        assertArrayEquals(new float[] {2000f, -300f}, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(2).getYVals(), 0f);
        BarEntry may = chart.getBarData().getDataSetByIndex(0).getEntryForIndex(4);
        // May: income 1500.5 + 100 = 1600.5, expenses -800.
        assertArrayEquals(new float[] {1600.5f, -800f}, may.getYVals(), 0f);
        // May's point in the line data sits at index 2 * 4, which means the line has two points
        // per month. Its value is May's balance, 1600.5 - 800 = 800.5.
        assertEquals(800.5f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(2 * 4).getY(), 0f);
        SeekBar slider = page.findViewById(R.id.sliderMonth);
        // The slider and the shaded bar both start on the current month.
        assertEquals(currentMonth, slider.getProgress());
        assertEquals(currentMonth, shadedMonth(chart));
        assertEquals(View.GONE, page.findViewById(R.id.loadingIndicatorContainer).getVisibility());

        // slide to May
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 4f / 11f;
        // x, set just above, lies at 4/11 of the track between the paddings, which is progress 4
        // (May) on a 0..11 scale. y is the vertical middle of the slider.
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap; settle then lets the page
        // update.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();

        assertEquals("Mai", text(page, R.id.tvMonth));
        assertEquals("1,600.50 €", text(page, R.id.tvIncomeValueOverview));
        assertEquals("- 800.00 €", text(page, R.id.tvExpenseValueOverview));
        assertEquals("800.50 €", text(page, R.id.tvBalanceValueOverview));
        assertEquals(4, shadedMonth(chart));

        // Going back a year keeps the slider on May, so the figures show last year's May: only the
        // 50 € gift.
        click(page, R.id.ivArrowBack);
        assertEquals(String.valueOf(YEAR - 1), text(page, R.id.tvYear));
        assertEquals("50.00 €", text(page, R.id.tvIncomeValueOverview));
        assertEquals(50f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(4).getYVals()[0], 0f);
        assertEquals(4, shadedMonth(chart));
        assertEquals(View.GONE, page.findViewById(R.id.ivArrowBack).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivArrowForward).getVisibility());
    }

    private static int shadedMonth(CombinedChart chart) {
        // The bar renderer is sub-renderer 0 of the combined renderer, and its shadow entry is the
        // month that is drawn shaded.
        MeinBudgetCombinedChartRenderer renderer = (MeinBudgetCombinedChartRenderer) chart.getRenderer();
        return ((MeinBudgetBarChartRenderer) renderer.getSubRenderer(0)).getCurrentEntryToDrawShadow();
    }
}
