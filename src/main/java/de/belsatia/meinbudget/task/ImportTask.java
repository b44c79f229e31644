/*
 * Reads a CSV from an input stream on a background thread and inserts each row as an income or
 * expense balance, creating missing categories and category limits as it goes. It accepts the
 * semicolon layout that ExportTask writes, with or without the limit columns, and also a comma
 * layout. calculateImport stops at the first failing row and returns an ImportError with its kind
 * and 1-based line number, or null on success; onPostExecute turns that into a toast and then
 * calls the finished callback.
 */
package de.belsatia.meinbudget.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IOnTaskFinishedCallback;
import de.belsatia.meinbudget.utils.MonthYear;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class ImportTask extends AsyncTask<InputStream, Object, ImportTask.ImportResult> {

    /**
     * The trailing whitespace group accepts blanks after the header.
     */
    private static String CATEGORY_LIMIT_PATTERN = "Datum;Name;Kategorie;Betrag;Kategorie-Limit;Kategorie-Limit-Datum(\\s*)";

    public enum ImportErrorType {CATEGORY, COLUMNS, INSERT, OTHER}

    Context mContext;
    Core mCore;
    IOnTaskFinishedCallback callback;

    public ImportTask(Context context, Core core, IOnTaskFinishedCallback callback) {
        this.mContext = context;
        this.mCore = core;
        this.callback = callback;
    }

    protected ImportResult doInBackground(InputStream... streams) {
        // Starts as a failure with an empty error, so an exception while reading leaves errorType
        // null and shows the general message.
        ImportResult result = new ImportResult();
        result.success = false;
        result.error = new ImportError();
        if (streams != null && streams.length > 0) {
            InputStream ins = streams[0];
            try {
                StringBuilder out = new StringBuilder();
                Reader r = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
                char[] buffer = new char[1024];
                int length;
                // Reads until read returns no more characters, appending only the part of the
                // buffer that was filled.
                for (; (length = r.read(buffer)) > 0; )
                    out.append(new String(buffer).substring(0, length));
                result.error = calculateImport(mCore, out.toString());
                // calculateImport returns null exactly when every row was imported.
                result.success = result.error == null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    protected void onPostExecute(ImportResult result) {
        if (result.success) {
            Toast.makeText(mContext, R.string.toast_import_successful, Toast.LENGTH_SHORT).show();
        } else if (result.error == null) {
            Toast.makeText(mContext, R.string.toast_import_failed_general, Toast.LENGTH_LONG).show();
        } else {
            String toast = mContext.getString(R.string.toast_import_failed_general);
            // OTHER falls to the default case. The line number counts every line of the file from
            // 1, header lines included.
            if (result.error.errorType != null) {
                switch (result.error.errorType) {
                    case CATEGORY:
                        toast = mContext.getString(R.string.toast_import_failed_category);
                        break;
                    case COLUMNS:
                        toast = mContext.getString(R.string.toast_import_failed_columns);
                        break;
                    case INSERT:
                        toast = mContext.getString(R.string.toast_import_failed_insert);
                        break;
                    default:
                        toast = mContext.getString(R.string.toast_import_failed_line);
                        break;
                }
                toast = toast.replace("$LINE$", String.valueOf(result.error.line));
            }
            Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
        }

        this.callback.onFinished();
    }

    private ImportError calculateImport(Core core, String content) {
        // Counts lines from 1 across header and data lines, so error line numbers match the file.
        int line = 0;
        mCore.getDatabase().open();
        ImportError error = new ImportError();
        try {
            String splitPattern = ";";
            boolean exportHasLimit = false;
            // Only a leading byte order mark is removed. Lines end with "\n" or "\r\n".
            for (String csvLine : content.replaceFirst("\uFEFF", "").split("\r?\n")) {
                line++;
                // Headers are checked on every line, so a header further down switches the mode
                // for the rows after it.
                if ("Datum,Name,Kategorie,Betrag".equals(csvLine)) {
                    // In comma files the decimal comma splits the amount in two. Example: "-12,50"
                    // gives "-12" and "50", and column 4 adds 50 / 100 with the sign of column 3,
                    // giving -12.5; "-0,50" gives -0.5.
                    splitPattern = ",";
                    continue;
                } else if ("Datum;Name;Kategorie;Betrag".equals(csvLine))
                    continue; // header line without limit columns
                else if (csvLine.matches(CATEGORY_LIMIT_PATTERN)) {
                    exportHasLimit = true;
                    continue;
                }
                // A row with fewer than four fields, such as an empty line in the middle (split
                // gives one empty field), throws ArrayIndexOutOfBoundsException and ends the
                // import as COLUMNS.
                String[] columns = csvLine.split(splitPattern);
                String date = columns[0];
                String name = columns[1];
                String cat = columns[2];
                // Example in the semicolon layout: "-12,50" parses to -12.5; an unparseable amount
                // throws ParseException and ends as OTHER.
                float betrag = ExportTask.EXPORT_NUMBER_FORMAT.parse(columns[3]).floatValue();
                if (columns.length > 4 && splitPattern.equals(","))
                    betrag += ExportTask.EXPORT_NUMBER_FORMAT.parse(columns[4]).floatValue() / 100f * (columns[3].startsWith("-") ? -1 : 1);
                // The sign chooses the type and the absolute value is stored, reversing the
                // negation ExportTask applies to expenses.
                BalanceType type = betrag < 0 ? BalanceType.BT_EXPENSE : BalanceType.BT_INCOME;
                int catId = getCategoryAndUpdate(core, cat, type);
                // Limits are only read for expense rows after a limit header. They run once per
                // such row, so a category on many rows reaches insertLimit once per row.
                if (catId > -1 && exportHasLimit && type == BalanceType.BT_EXPENSE) {
                    // Counted from the end of the row so the name and category fields stay the
                    // first three columns.
                    String limit = columns[columns.length - 2];
                    String limitDate = columns[columns.length - 1];
                    if (!TextUtils.isEmpty(limit) && !TextUtils.isEmpty(limitDate)) {
                        float limitFloat = ExportTask.EXPORT_NUMBER_FORMAT.parse(limit).floatValue();
                        MonthYear limitMonth = MonthYear.parse(limitDate);
                        // Needs a month that MonthYear can parse and a positive limit; otherwise
                        // the limit is skipped and the balance is still inserted.
                        if (limitMonth != null && limitFloat > 0) {
                            mCore.getDatabase().insertLimit(BalanceType.BT_EXPENSE, catId, limitFloat, limitMonth);
                        }
                    }
                }
                if (catId > -1) {
                    try {
                        mCore.getDatabase().insertBalance(type, name, date, Math.abs(betrag), catId);
                    } catch(Exception e) {
                        error.errorType = ImportErrorType.INSERT;
                        error.line = line;
                        e.printStackTrace();
                        return error;
                    }
                } else {
                    error.errorType = ImportErrorType.CATEGORY;
                    error.line = line;
                    return error;
                }
            }
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            error.errorType = ImportErrorType.COLUMNS;
            e.printStackTrace();
        } catch (Exception e) {
            error.errorType = ImportErrorType.OTHER;
            e.printStackTrace();
        }
        error.line = line;
        return error;
    }

    /**
     * Looks the category up by name within the balance type; if missing, inserts it with a fixed
     * string for the type, the flags true, true and limit 0, then looks it up again. Returns -1
     * when even the second lookup finds nothing, which calculateImport reports as a CATEGORY
     * error.
     */
    private int getCategoryAndUpdate(Core core, String cat, BalanceType type) {
        List<CategoryWrapper> incomeCategoryList = mCore.getDatabase().queryAllCategories(BalanceType.BT_INCOME, false);
        List<CategoryWrapper> expenseCategoryList = mCore.getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, false);
        int category = findCategory(type, cat, incomeCategoryList, expenseCategoryList);
        if (category > -1)
            return category;
        core.getDatabase().insertCategory(
                type,
                cat,
                type == BalanceType.BT_INCOME ? "kategorie_einnahmen_1" : "kategorie_ausgaben_1",
                true,
                true,
                0f);
        incomeCategoryList = mCore.getDatabase().queryAllCategories(BalanceType.BT_INCOME, false);
        expenseCategoryList = mCore.getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, false);
        return findCategory(type, cat, incomeCategoryList, expenseCategoryList);
    }

    private int findCategory(BalanceType balanceType, String cat, List<CategoryWrapper> incomeCategoryList, List<CategoryWrapper> expenseCategoryList) {
        // Exact, case-sensitive name match; with duplicate names the first in list order wins.
        for (CategoryWrapper wrapper : balanceType == BalanceType.BT_INCOME ? incomeCategoryList : expenseCategoryList)
            if (wrapper.getName().equals(cat))
                return wrapper.getID();
        return -1;
    }

    public static class ImportError {
        ImportErrorType errorType;
        int line;
    }

    public static class ImportResult {
        ImportError error;
        boolean success;
    }
}
