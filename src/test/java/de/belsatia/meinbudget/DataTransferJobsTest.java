/*
 * Drives import, export, reset and the info pages through the drawer's buttons on a freshly
 * installed, started app. Results are checked in the database, in the overview's text views and in
 * the intents the activity starts. csv writes each import file to the cache folder, and importFile
 * hands it to the activity as the file picker's result, then waits for the next toast. Background
 * work is awaited with settle, or with settleUntil where an AsyncTask may start late.
 */
package de.belsatia.meinbudget;

import static de.belsatia.meinbudget.AppTestSupport.categoryId;
import static de.belsatia.meinbudget.AppTestSupport.db;
import static de.belsatia.meinbudget.AppTestSupport.settle;
import static de.belsatia.meinbudget.AppTestSupport.tap;
import static de.belsatia.meinbudget.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Jobs 38-41: import, export, reset and the info pages, from the drawer's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTransferJobsTest {

    /**
     * Header of the six-column form, which carries a category limit and its month. Export writes
     * it as the first line, and import accepts it with or without a leading byte-order mark.
     */
    private static final String LIMIT_HEADER = "Datum;Name;Kategorie;Betrag;Kategorie-Limit;Kategorie-Limit-Datum";

    private MainActivity activity;
    /**
     * Dates use the yyyy-MM-dd form of the entries. month is the current month in MonthYear's
     * string form, which the limit-date column holds and the imported category's limit date must
     * match.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    private final String month = new MonthYear().asString();

    @Before
    public void start() throws Exception {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startApp();
    }

    // ---------------------------------------------------------------- job 38

    @Test
    public void importedEntriesCategoriesAndLimitsShowInTheOverview() throws IOException {
        // The file starts with a byte-order mark. The income row has a zero limit and no limit
        // month; the expense row has a negative amount and a limit of 80,00 for this month, and
        // its amount is stored as the positive 30.5.
        importFile(csv("\uFEFF" + LIMIT_HEADER,
                today + ";Zeitung austragen;Taschengeld;25,00;0,00;",
                today + ";Konzert;Musik;-30,50;80,00;" + month));

        assertEquals(activity.getString(R.string.toast_import_successful), ShadowToast.getTextOfLatestToast());
        BalanceWrapper income = db().queryAllBalances(BalanceType.BT_INCOME, -1, -1).get(0);
        assertEquals("Zeitung austragen", income.getName());
        assertEquals("Taschengeld", income.getCategory().getName());
        BalanceWrapper expense = db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).get(0);
        assertEquals(30.5f, expense.getAmount(), 0.001f);
        CategoryWrapper musik = expense.getCategory();
        assertEquals("Musik", musik.getName());
        assertTrue(musik.isDeletable());
        assertEquals(80f, musik.getLimit(), 0.001f);
        assertEquals(month, musik.getLimitDate().asString());
        // Overview values are formatted from cents: 2500 gives the income of 25,00, and the
        // expense of 3050 is shown with a leading "- ".
        assertEquals(Utils.budgetAsStringWithCurrency(2500), text(activity, R.id.tvIncomeValue));
        assertEquals("- " + Utils.budgetAsStringWithCurrency(3050), text(activity, R.id.tvExpenseValue));
    }

    @Test
    public void theOtherHeaderFormsAreReadToo() throws IOException {
        // The four-column semicolon form, without limit columns.
        importFile(csv("Datum;Name;Kategorie;Betrag", today + ";Brot;Essen;-2,40"));
        // in the comma form the decimal comma splits the amount into two columns
        importFile(csv("Datum,Name,Kategorie,Betrag", today + ",Pizza,Essen,-12,50", today + ",Rasen maehen,Lohn,8,05"));
        // Windows line ends, and an expense under one euro in the comma form
        importFile(csv("Datum,Name,Kategorie,Betrag\r", today + ",Kaugummi,Essen,-0,50\r"));

        assertEquals(activity.getString(R.string.toast_import_successful), ShadowToast.getTextOfLatestToast());
        // amounts sorts the values, so the comparison does not depend on query order. The three
        // imports give 0,50, 2,40 and 12,50 as expenses and 8,05 as the only income.
        List<Float> expenses = amounts(BalanceType.BT_EXPENSE);
        assertEquals(List.of(0.5f, 2.4f, 12.5f), expenses);
        assertEquals(List.of(8.05f), amounts(BalanceType.BT_INCOME));
    }

    @Test
    public void aBadHeaderLineOrFileShowsItsFailure() throws IOException {
        importFile(csv("Date;Name;Category;Amount", today + ";Brot;Essen;-2,40"));
        assertEquals("Import fehlgeschlagen in Zeile 1", ShadowToast.getTextOfLatestToast());

        // Counting the header, the third line has only two columns, while the valid line before it
        // is imported.
        importFile(csv(LIMIT_HEADER, today + ";Brot;Essen;-2,40;0,00;", today + ";Milch"));
        assertEquals("Import fehlgeschlagen: falsche Spaltenzahl in Zeile 3", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).size()); // the lines before stay

        // A line with the right column count but an amount that is not a number fails with its own
        // line number, and nothing from it is stored.
        importFile(csv(LIMIT_HEADER, today + ";Milch;Essen;viel;0,00;"));
        assertEquals("Import fehlgeschlagen in Zeile 2", ShadowToast.getTextOfLatestToast());

        // A file that does not exist fails while opening, so the entry count stays at the one from
        // before.
        importFile(Uri.fromFile(new File(activity.getCacheDir(), "fehlt.csv")));
        assertEquals(activity.getString(R.string.toast_file_open_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).size());
    }

    // ---------------------------------------------------------------- job 39

    @Test
    public void exportWritesEveryMonthAndSharesAFileThatImportsBack() throws IOException {
        // Essen, Geschenk and Ausgehen exist on a fresh install, or categoryId would return -1.
        // Essen gets a limit of 150 from March 2024 onward.
        int essen = categoryId(BalanceType.BT_EXPENSE, "Essen");
        db().insertLimit(BalanceType.BT_EXPENSE, essen, 150f, new MonthYear(2024, 3));
        db().insertBalance(BalanceType.BT_EXPENSE, "Eis", "2024-03-09", 3.2f, essen);
        db().insertBalance(BalanceType.BT_INCOME, "Oma", "2024-05-01", 20f, categoryId(BalanceType.BT_INCOME, "Geschenk"));
        db().insertBalance(BalanceType.BT_EXPENSE, "Kino", today, 9f, categoryId(BalanceType.BT_EXPENSE, "Ausgehen"));
        // The entries before export, to compare with what re-importing the exported file rebuilds.
        List<String> before = entries();

        tap(activity.findViewById(R.id.btnExport));
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still receives the chooser once the export task has started it.
        settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/comma-separated-values", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.belsatia.meinbudget.provider", shared.getAuthority());
        // The file is named after today's date and sits in the backups folder of the app's files;
        // the shared content URI's path is that folder and name.
        File written = new File(activity.getFilesDir(), "backups/" + today + "-meinbudget-export.csv");
        assertEquals("/backups/" + written.getName(), shared.getPath());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog

        // A header plus three entries gives four lines. Amounts carry a decimal comma and two
        // places, expenses carry a minus, and an entry without a limit has 0,00 and an empty
        // month.
        List<String> lines = read(written);
        assertEquals(LIMIT_HEADER, lines.get(0));
        assertEquals(4, lines.size());
        assertTrue(lines.contains("2024-03-09;Eis;Essen;-3,20;150,00;2024-3"));
        assertTrue(lines.contains("2024-05-01;Oma;Geschenk;20,00;0,00;"));
        assertTrue(lines.contains(today + ";Kino;Ausgehen;-9,00;0,00;"));

        // After the database is cleared, importing the written file must rebuild the same entries
        // and Essen's limit of 150, so export and import round-trip.
        db().clearDatabase(() -> { });
        importFile(Uri.fromFile(written));
        assertEquals(activity.getString(R.string.toast_import_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(before, entries());
        assertEquals(150f, db().getLimitFor(BalanceType.BT_EXPENSE, categoryId(BalanceType.BT_EXPENSE, "Essen")), 0.001f);
    }

    @Test
    public void anExportThatCannotBeWrittenShowsItsError() throws IOException {
        // a file where the backups folder belongs
        assertTrue(new File(activity.getFilesDir(), "backups").createNewFile());

        // The plain file named backups keeps the export from creating its folder, so the task ends
        // in an error dialog instead of a share.
        tap(activity.findViewById(R.id.btnExport));
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_export_error_title), ((TextView) error.findViewById(R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- job 40

    @Test
    public void resetDeletesAllDataAndBringsTheDefaultCategoriesBack() {
        // An added category, so the test can see that the reset removes it while keeping the
        // others.
        db().insertCategory(BalanceType.BT_EXPENSE, "Kino", "kategorie_ausgaben_20", true, true, 0);
        int kino = categoryId(BalanceType.BT_EXPENSE, "Kino");
        db().insertBalance(BalanceType.BT_EXPENSE, "Film", today, 9.5f, kino);
        db().insertBalance(BalanceType.BT_INCOME, "Lohn", today, 100f, categoryId(BalanceType.BT_INCOME, "Lohn"));
        db().insertTemplate(BalanceType.BT_EXPENSE, "Film", 9.5f, kino);
        db().addSavingGoal("Fahrrad", today, today, 300, 30, kino, 0);
        // The expense categories other than Kino: the count the reset must leave.
        int defaults = db().queryAllCategories(BalanceType.BT_EXPENSE, false).size() - 1;
        // The overview is refreshed first to show the data is on screen before the reset: an
        // income of 100 displays as the formatted value of 10000 cents.
        activity.refreshOverview();
        settle();
        assertEquals(Utils.budgetAsStringWithCurrency(10000), text(activity, R.id.tvIncomeValue));
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        settle();

        // Reset asks for confirmation first; the data is deleted only after the dialog's positive
        // button is tapped.
        tap(activity.findViewById(R.id.btnReset));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_reset_title), ((TextView) confirm.findViewById(R.id.alertTitle)).getText().toString());
        tap(confirm.getButton(Dialog.BUTTON_POSITIVE));

        assertTrue(db().queryAllBalances(BalanceType.BT_INCOME, -1, -1).isEmpty());
        assertTrue(db().queryAllBalances(BalanceType.BT_EXPENSE, -1, -1).isEmpty());
        assertTrue(db().queryAllTemplates().isEmpty());
        assertTrue(db().queryAllSavingGoals().isEmpty());
        List<CategoryWrapper> categories = db().queryAllCategories(BalanceType.BT_EXPENSE, false);
        assertEquals(defaults, categories.size());
        assertEquals(-1, categoryId(BalanceType.BT_EXPENSE, "Kino"));
        assertEquals(5, db().queryAllCategories(BalanceType.BT_INCOME, true).size());
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Utils.budgetAsStringWithCurrency(0), text(activity, R.id.tvIncomeValue));
        assertEquals(Utils.budgetAsStringWithCurrency(0), text(activity, R.id.tvBudgetValue));
    }

    // ---------------------------------------------------------------- job 41

    @Test
    public void infoImprintAndPrivacyShowTheirHtml() {
        // Each row pairs a drawer button with the string resource whose HTML its page must load.
        int[][] pages = {
                {R.id.btnGermanyPlus, R.string.info_content},
                {R.id.btnImprint, R.string.imprint_content},
                {R.id.btnPrivacy, R.string.privacy_policy_content}};
        for (int[] page : pages) {
            tap(activity.findViewById(page[0]));
            // The page is the fragment in R.id.content. Its WebView receives the HTML through
            // loadDataWithBaseURL, and the shadow records the data of the last such call.
            WebView web = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.wv_content);
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertEquals(activity.getString(page[1]), html);
            assertTrue(html.startsWith("<html>"));
            activity.onBackPressed();
            settle();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Taps import and answers the file picker with this file, as the framework does; waits for its toast. */
    private void importFile(Uri file) {
        // The import button starts a GET_CONTENT request for a result, which the shadow records
        // instead of opening a picker.
        tap(activity.findViewById(R.id.btnImport));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The toast count is taken before the result is delivered, so a new toast is detected even
        // when its text equals the previous one.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        settleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** The tasks run on AsyncTask's threads, which may start a little later. */
    private static void settleUntil(BooleanSupplier done) {
        // Runs at most 100 rounds of settle, each of up to ten seconds. If done never turns true,
        // the loop ends quietly and the assertions after it fail instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    private Uri csv(String... lines) throws IOException {
        // Creates a new temp file with a unique name in the cache folder. The lines are joined
        // with \n, with no final line end, and written as UTF-8.
        File file = File.createTempFile("import", ".csv", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file);
    }

    private static List<String> read(File file) throws IOException {
        // String.split drops trailing empty strings, so a final line end adds no element.
        return List.of(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n"));
    }

    /** Every entry as date, name, category and amount, sorted. */
    private List<String> entries() {
        // Builds one string per entry from type, date, name, category and amount, then sorts them,
        // so two snapshots compare equal regardless of insertion or query order.
        List<String> all = new ArrayList<>();
        for (BalanceType type : BalanceType.values()) {
            for (BalanceWrapper entry : db().queryAllBalances(type, -1, -1)) {
                all.add(type + " " + entry.getDate() + " " + entry.getName() + " " + entry.getCategory().getName() + " " + entry.getAmount());
            }
        }
        Collections.sort(all);
        return all;
    }

    private List<Float> amounts(BalanceType type) {
        List<Float> amounts = new ArrayList<>();
        for (BalanceWrapper entry : db().queryAllBalances(type, -1, -1)) {
            amounts.add(entry.getAmount());
        }
        Collections.sort(amounts);
        return amounts;
    }
}
