/*
 * Builds a semicolon-separated CSV of balances grouped by month, writes it to a backups folder
 * under the app's private files directory, and offers it through a share chooser. doInBackground
 * either uses the month list, count and map passed to the constructor and to execute, or, when the
 * month list is null, loads every month from the database through queryAll. onPreExecute and
 * onPostExecute switch the subclass's loading indicator around the work and turn the written file
 * into a FileProvider URI. The static permission helpers are a separate flow:
 * requestStoragePermission stores a callback in a static field, and the host activity must forward
 * its permission result to onRequestPermissionsResult, which runs that callback once and clears
 * it.
 */
package de.belsatia.meinbudget.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ExportTask extends AsyncTask<Map<MonthYear, List<BalanceWrapper>>, Void, File> {

    private static final String TAG = ExportTask.class.getSimpleName();
    private static final String EXPORT_FILE_NAME = "$DATE$-meinbudget-export.csv";
    public static final String SEPARATOR = ";";
    /**
     * Gives the file-name date as year-month-day, so a second export on the same day reuses the
     * same name.
     */
    private static final SimpleDateFormat EXPORT_DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
    /**
     * Shared with ImportTask, which parses amounts and limits with it, so export and import agree
     * on the decimal comma.
     */
    public static final DecimalFormat EXPORT_NUMBER_FORMAT = getExportNumberFormat();

    private Context context;
    private List<MonthYear> mMonths;
    private int mCount;

    /**
     * A null months list selects the export-all path in doInBackground, where count and the map
     * passed to execute are not used.
     */
    public ExportTask(Context context, List<MonthYear> months, int count) {
        this.context = context;
        this.mMonths = months;
        this.mCount = count;
    }

    /**
     * The pattern "0.00" always gives two decimals and uses ',' as the decimal separator. Example:
     * 12.5 becomes "12,50" and -3 becomes "-3,00".
     */
    public static DecimalFormat getExportNumberFormat() {

        DecimalFormatSymbols exportSymbols = new DecimalFormatSymbols();
        exportSymbols.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat( "0.00");
        format.setDecimalFormatSymbols(exportSymbols);
        return format;
    }

    @Override
    protected File doInBackground(Map<MonthYear, List<BalanceWrapper>>... balances) {
        Core core = Core.getInstance(context);
        // Export-all path: the count becomes the number of months the database returns, and the
        // map is filled here instead of coming from execute.
        if (mMonths == null) {
            Map<MonthYear, List<BalanceWrapper>> allBalances = new HashMap<>();
            List<MonthYear> months = new ArrayList<>(core.getDatabase().queryAllMonths());
            int mCount = months.size();
            queryAll(core, allBalances, months);
            return exportData(createOutput(mCount, months, allBalances));
        }
        return exportData(createOutput(mCount, mMonths, balances));
    }

    /**
     * Only the first map of the varargs is read. count must not exceed the size of monthYears, and
     * months are written in list order.
     */
    private String createOutput(int count, List<MonthYear> monthYears, Map<MonthYear, List<BalanceWrapper>>... balances) {
        Map<MonthYear, List<BalanceWrapper>> balancesList = balances[0];
        StringBuilder output = new StringBuilder().append("Datum;Name;Kategorie;Betrag;Kategorie-Limit;Kategorie-Limit-Datum\n");
        for (int i = 0; i < count; i++) {
            List<BalanceWrapper> monthBalances = balancesList.get(monthYears.get(i));
            // A month without an entry in the map writes no rows.
            if(monthBalances != null) {
                for (BalanceWrapper balance : monthBalances) {
                    String date = balance.getDate() + SEPARATOR;
                    String name = balance.getName() + SEPARATOR;
                    String category = balance.getCategory().getName() + SEPARATOR;
                    String balanceTypeString = balance.getBalanceType().toString();
                    float amountFloat = balance.getAmount();
                    // Expenses are written negative, so ImportTask can tell the type from the
                    // sign. Example: an expense of 12.5 in a category with limit 200 gives a row
                    // ending ";-12,50;200,00;" followed by the limit date.
                    if (balanceTypeString.equals("BT_EXPENSE"))
                        amountFloat *= -1;
                    String amount = EXPORT_NUMBER_FORMAT.format(amountFloat) + SEPARATOR;
                    String limit = EXPORT_NUMBER_FORMAT.format(balance.getCategory().getLimit()) + SEPARATOR;
                    // With no limit date the row ends right after the limit's separator.
                    String limitDate = balance.getCategory().getLimitDate() != null ? balance.getCategory().getLimitDate().asString() : "";
                    output.append(date).append(name).append(category).append(amount).append(limit).append(limitDate).append("\n");
                }
            }
        }
        return output.toString();
    }

    private File exportData(String data) {
        String date = EXPORT_DATE_FORMAT.format(new Date());
        Log.d(TAG, "This: " + date);
        String fileName = EXPORT_FILE_NAME.replace("$DATE$", date);
        try {
            // Written under the app's files directory in a backups subfolder; the folder is
            // created on first use.
            File file = new File( context.getFilesDir().getAbsolutePath() + "/backups/" + fileName);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // FileWriter replaces any file of the same name, so a same-day export overwrites the
            // earlier one.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(data);
                writer.flush();
            }
            return file;
        } catch (Exception e) {
            // This runs on the background thread: onPostExecute shows the error dialog for the
            // null file.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        showExportLoadingIndicator(true);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        showExportLoadingIndicator(false);
        try {
            // The authority string must match the FileProvider declared for the app, otherwise
            // getUriForFile throws and the error dialog is shown.
            Uri csvUri = FileProvider.getUriForFile( context, "de.belsatia.meinbudget.provider", file);
            openCsvInExternalViewer(csvUri);
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the task's context, so that context must be able to show a dialog.
            new AlertDialog.Builder( context)
                    .setTitle(R.string.dialog_export_error_title)
                    .setMessage(R.string.dialog_export_error_message)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .create().show();
        }
    }

    /**
     * Sends the file with ACTION_SEND through a chooser; the read-URI grant lets the chosen app
     * open the private file.
     */
    private void openCsvInExternalViewer(Uri csvUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, csvUri);
        shareIntent.setType("text/comma-separated-values");
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getText(R.string.export_chooser_title)));
    }

    /**
     * For each month, gathers income and expense balances from both queries, moves the dates of
     * repeating ones into that month, sorts the combined list by BalanceWrapper's natural order
     * and stores it under the month.
     */
    private static void queryAll(Core core, Map<MonthYear, List<BalanceWrapper>> allBalances, List<MonthYear> months) {
        for (int i = 0; i < months.size(); i++) {
            MonthYear monthYear = months.get(i);
            List<BalanceWrapper> balances = new ArrayList<>();
            balances.addAll(core.getDatabase().queryAllBalances(BalanceType.BT_INCOME, monthYear.getYear(), monthYear.getMonth()));
            balances.addAll(core.getDatabase().queryAllBalances(BalanceType.BT_EXPENSE, monthYear.getYear(), monthYear.getMonth()));
            List<BalanceWrapper> income = new ArrayList<>();
            List<BalanceWrapper> expenses = new ArrayList<>();
            income.addAll(
                    changeRepeatingDate(
                            core.getDatabase().queryRepeatingBalances(
                                    BalanceType.BT_INCOME,
                                    monthYear.getYear(),
                                    monthYear.getMonth()),
                            monthYear));
            balances.addAll(income);
            expenses.addAll(changeRepeatingDate(
                    core.getDatabase().queryRepeatingBalances(
                            BalanceType.BT_EXPENSE,
                            monthYear.getYear(),
                            monthYear.getMonth()),
                    monthYear));
            balances.addAll(expenses);
            Collections.sort(balances);
            allBalances.put(monthYear, balances);
        }
    }

    /**
     * Changes the returned balances in place: each repeating one gets the given month and year and
     * keeps its day, clamped to the month's length. Example: day 31 in April becomes 30; day 30 in
     * February becomes 29 in a leap year and 28 otherwise.
     */
    private static List<BalanceWrapper> changeRepeatingDate(List<BalanceWrapper> balances, MonthYear monthYear) {
        for (BalanceWrapper balance : balances) {
            if (balance.isRepeating()) {
                int year = monthYear.getYear();
                int month = monthYear.getMonth();
                int day = Utils.extractDayFromDate(balance.getDate());
                // Months not listed here and not February have 31 days, so the day is kept.
                if (month == 4 || month == 6 || month == 9 || month == 11) {
                    if(day > 30)
                        day = 30;
                } else if (month == 2) {
                    if (Utils.isLeapYear(year)) {
                        if (day > 29)
                            day = 29;
                    } else if (day > 28)
                        day = 28;
                }
                balance.setDate(Utils.toDate(year, month, day));
            }
        }
        return balances;
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this task's request.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 435;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean hasStoragePermission(Activity activity) {
        // Tests READ_EXTERNAL_STORAGE only.
        return  ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false when WRITE_EXTERNAL_STORAGE is already granted, and the callback is not called
     * then; returns true once a request or rationale dialog has started. If the rationale dialog
     * is cancelled, no request is made and the callback is never called.
     */
    public static boolean requestStoragePermission(Activity a, OnStoragePermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(a, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(a)
                        .setTitle(R.string.dialog_request_storage_permission_title)
                        .setMessage(R.string.dialog_request_storage_permission_message)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startPermissionRequest(a, callback);
                            }
                        })
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setCancelable(true)
                        .create()
                        .show();
            } else {
                startPermissionRequest(a, callback);
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the callback between the request and its result; a second request before the result
     * replaces the first callback.
     */
    private static OnStoragePermissionCallback ON_STORAGE_PERMISSION_CALLBACK = null;

    private static void startPermissionRequest(Activity activity, OnStoragePermissionCallback callback) {
        ON_STORAGE_PERMISSION_CALLBACK = callback;
        ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, PERMISSION_REQUEST_STORAGE);
    }

    /**
     * The host activity must pass its permission result here. Only the first entry of
     * grantResults, which belongs to READ_EXTERNAL_STORAGE, decides between onGranted and
     * onDeclined. The callback is cleared after the call, so a repeated result calls nothing.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ON_STORAGE_PERMISSION_CALLBACK != null) {
                        ON_STORAGE_PERMISSION_CALLBACK.onGranted();
                        ON_STORAGE_PERMISSION_CALLBACK = null;
                    }
                } else {
                    if (ON_STORAGE_PERMISSION_CALLBACK != null) {
                        ON_STORAGE_PERMISSION_CALLBACK.onDeclined();
                        ON_STORAGE_PERMISSION_CALLBACK = null;
                    }
                }
                return;
            }
        }
    }

    /**
     * Called on the UI thread with true before the export and with false after it.
     */
    public abstract void showExportLoadingIndicator(Boolean isLoading);

    public interface OnStoragePermissionCallback {
        void onGranted();
        void onDeclined();
    }

}
