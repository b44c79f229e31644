/*
 * Keeps one lazily created Core that owns an opened Database and, while it is being built, fills
 * four static maps from category icon names to drawable names. Callers get that instance through
 * getInstance(context), then reach the database through getDatabase(). getDatabase() reopens the
 * handle after closeDatabase() has closed it. The static callDBAsync helpers run database work on
 * a fresh background thread and hand the result to a callback posted to an Activity's UI thread.
 * The icon maps are static but are only filled by the constructor, so they stay empty until the
 * first getInstance call.
 */
package de.belsatia.meinbudget.core;

import android.app.Activity;
import android.content.Context;

import de.belsatia.meinbudget.database.Database;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;
import de.belsatia.meinbudget.interfaces.IDatabaseFunctionalInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Zentraler Zugriff auf die Datenbank und die Icon-Zuordnungen der Kategorien
 */
public class Core {

    /**
     * The one shared instance, set on the first getInstance call and never reset in this class, so
     * the Context passed on that first call is the only one used to build the Database.
     */
    private static Core mCore;

    /**
     * Maps each income category base name to its active variant by appending "_active", e.g.
     * "kategorie_einnahmen_12" gives "kategorie_einnahmen_12_active". It holds entries 1 through
     * 50 once the constructor has run. The field is final but the map itself stays mutable and
     * shared by every caller, and looking up an unknown name returns null.
     */
    public static final Map<String, String> icons_income = new HashMap<>();
    /**
     * Expense counterpart of icons_income with the same "_active" suffix rule for entries 1
     * through 50, e.g. "kategorie_ausgaben_3" gives "kategorie_ausgaben_3_active".
     */
    public static final Map<String, String> icons_expense = new HashMap<>();
    /**
     * Maps each income category name to itself, so a lookup returns the name unchanged for known
     * categories (1 through 50) and null for anything else.
     */
    public static final Map<String, String> icons_income_white = new HashMap<>();
    /**
     * Same identity mapping as icons_income_white, but for the 50 expense category names.
     */
    public static final Map<String, String> icons_expense_white = new HashMap<>();

    /**
     * Owned by this instance. It is created and opened in the constructor, closed by closeDatabase
     * and reopened on demand by getDatabase.
     */
    private Database mDatabase;

    /**
     * Private so that only getInstance builds a Core. The database is opened before the maps are
     * filled, so the instance leaves the constructor with an open handle and all four maps
     * populated. The maps are static, so building again would only overwrite each key with the
     * same value.
     */
    private Core(Context context) {
        mDatabase = new Database(context);
        mDatabase.open();
        // das aktive Icon für die jeweilige Kategorie
        icons_income.put("kategorie_einnahmen_1", "kategorie_einnahmen_1_active");
        icons_income.put("kategorie_einnahmen_2", "kategorie_einnahmen_2_active");
        icons_income.put("kategorie_einnahmen_3", "kategorie_einnahmen_3_active");
        icons_income.put("kategorie_einnahmen_4", "kategorie_einnahmen_4_active");
        icons_income.put("kategorie_einnahmen_5", "kategorie_einnahmen_5_active");
        icons_income.put("kategorie_einnahmen_6", "kategorie_einnahmen_6_active");
        icons_income.put("kategorie_einnahmen_7", "kategorie_einnahmen_7_active");
        icons_income.put("kategorie_einnahmen_8", "kategorie_einnahmen_8_active");
        icons_income.put("kategorie_einnahmen_9", "kategorie_einnahmen_9_active");
        icons_income.put("kategorie_einnahmen_10", "kategorie_einnahmen_10_active");
        icons_income.put("kategorie_einnahmen_11", "kategorie_einnahmen_11_active");
        icons_income.put("kategorie_einnahmen_12", "kategorie_einnahmen_12_active");
        icons_income.put("kategorie_einnahmen_13", "kategorie_einnahmen_13_active");
        icons_income.put("kategorie_einnahmen_14", "kategorie_einnahmen_14_active");
        icons_income.put("kategorie_einnahmen_15", "kategorie_einnahmen_15_active");
        icons_income.put("kategorie_einnahmen_16", "kategorie_einnahmen_16_active");
        icons_income.put("kategorie_einnahmen_17", "kategorie_einnahmen_17_active");
        icons_income.put("kategorie_einnahmen_18", "kategorie_einnahmen_18_active");
        icons_income.put("kategorie_einnahmen_19", "kategorie_einnahmen_19_active");
        icons_income.put("kategorie_einnahmen_20", "kategorie_einnahmen_20_active");
        icons_income.put("kategorie_einnahmen_21", "kategorie_einnahmen_21_active");
        icons_income.put("kategorie_einnahmen_22", "kategorie_einnahmen_22_active");
        icons_income.put("kategorie_einnahmen_23", "kategorie_einnahmen_23_active");
        icons_income.put("kategorie_einnahmen_24", "kategorie_einnahmen_24_active");
        icons_income.put("kategorie_einnahmen_25", "kategorie_einnahmen_25_active");
        icons_income.put("kategorie_einnahmen_26", "kategorie_einnahmen_26_active");
        icons_income.put("kategorie_einnahmen_27", "kategorie_einnahmen_27_active");
        icons_income.put("kategorie_einnahmen_28", "kategorie_einnahmen_28_active");
        icons_income.put("kategorie_einnahmen_29", "kategorie_einnahmen_29_active");
        icons_income.put("kategorie_einnahmen_30", "kategorie_einnahmen_30_active");
        icons_income.put("kategorie_einnahmen_31", "kategorie_einnahmen_31_active");
        icons_income.put("kategorie_einnahmen_32", "kategorie_einnahmen_32_active");
        icons_income.put("kategorie_einnahmen_33", "kategorie_einnahmen_33_active");
        icons_income.put("kategorie_einnahmen_34", "kategorie_einnahmen_34_active");
        icons_income.put("kategorie_einnahmen_35", "kategorie_einnahmen_35_active");
        icons_income.put("kategorie_einnahmen_36", "kategorie_einnahmen_36_active");
        icons_income.put("kategorie_einnahmen_37", "kategorie_einnahmen_37_active");
        icons_income.put("kategorie_einnahmen_38", "kategorie_einnahmen_38_active");
        icons_income.put("kategorie_einnahmen_39", "kategorie_einnahmen_39_active");
        icons_income.put("kategorie_einnahmen_40", "kategorie_einnahmen_40_active");
        icons_income.put("kategorie_einnahmen_41", "kategorie_einnahmen_41_active");
        icons_income.put("kategorie_einnahmen_42", "kategorie_einnahmen_42_active");
        icons_income.put("kategorie_einnahmen_43", "kategorie_einnahmen_43_active");
        icons_income.put("kategorie_einnahmen_44", "kategorie_einnahmen_44_active");
        icons_income.put("kategorie_einnahmen_45", "kategorie_einnahmen_45_active");
        icons_income.put("kategorie_einnahmen_46", "kategorie_einnahmen_46_active");
        icons_income.put("kategorie_einnahmen_47", "kategorie_einnahmen_47_active");
        icons_income.put("kategorie_einnahmen_48", "kategorie_einnahmen_48_active");
        icons_income.put("kategorie_einnahmen_49", "kategorie_einnahmen_49_active");
        icons_income.put("kategorie_einnahmen_50", "kategorie_einnahmen_50_active");

        // Expense active icons follow the same pattern as the income block above, with keys
        // "kategorie_ausgaben_1" to "kategorie_ausgaben_50".
        icons_expense.put("kategorie_ausgaben_1", "kategorie_ausgaben_1_active");
        icons_expense.put("kategorie_ausgaben_2", "kategorie_ausgaben_2_active");
        icons_expense.put("kategorie_ausgaben_3", "kategorie_ausgaben_3_active");
        icons_expense.put("kategorie_ausgaben_4", "kategorie_ausgaben_4_active");
        icons_expense.put("kategorie_ausgaben_5", "kategorie_ausgaben_5_active");
        icons_expense.put("kategorie_ausgaben_6", "kategorie_ausgaben_6_active");
        icons_expense.put("kategorie_ausgaben_7", "kategorie_ausgaben_7_active");
        icons_expense.put("kategorie_ausgaben_8", "kategorie_ausgaben_8_active");
        icons_expense.put("kategorie_ausgaben_9", "kategorie_ausgaben_9_active");
        icons_expense.put("kategorie_ausgaben_10", "kategorie_ausgaben_10_active");
        icons_expense.put("kategorie_ausgaben_11", "kategorie_ausgaben_11_active");
        icons_expense.put("kategorie_ausgaben_12", "kategorie_ausgaben_12_active");
        icons_expense.put("kategorie_ausgaben_13", "kategorie_ausgaben_13_active");
        icons_expense.put("kategorie_ausgaben_14", "kategorie_ausgaben_14_active");
        icons_expense.put("kategorie_ausgaben_15", "kategorie_ausgaben_15_active");
        icons_expense.put("kategorie_ausgaben_16", "kategorie_ausgaben_16_active");
        icons_expense.put("kategorie_ausgaben_17", "kategorie_ausgaben_17_active");
        icons_expense.put("kategorie_ausgaben_18", "kategorie_ausgaben_18_active");
        icons_expense.put("kategorie_ausgaben_19", "kategorie_ausgaben_19_active");
        icons_expense.put("kategorie_ausgaben_20", "kategorie_ausgaben_20_active");
        icons_expense.put("kategorie_ausgaben_21", "kategorie_ausgaben_21_active");
        icons_expense.put("kategorie_ausgaben_22", "kategorie_ausgaben_22_active");
        icons_expense.put("kategorie_ausgaben_23", "kategorie_ausgaben_23_active");
        icons_expense.put("kategorie_ausgaben_24", "kategorie_ausgaben_24_active");
        icons_expense.put("kategorie_ausgaben_25", "kategorie_ausgaben_25_active");
        icons_expense.put("kategorie_ausgaben_26", "kategorie_ausgaben_26_active");
        icons_expense.put("kategorie_ausgaben_27", "kategorie_ausgaben_27_active");
        icons_expense.put("kategorie_ausgaben_28", "kategorie_ausgaben_28_active");
        icons_expense.put("kategorie_ausgaben_29", "kategorie_ausgaben_29_active");
        icons_expense.put("kategorie_ausgaben_30", "kategorie_ausgaben_30_active");
        icons_expense.put("kategorie_ausgaben_31", "kategorie_ausgaben_31_active");
        icons_expense.put("kategorie_ausgaben_32", "kategorie_ausgaben_32_active");
        icons_expense.put("kategorie_ausgaben_33", "kategorie_ausgaben_33_active");
        icons_expense.put("kategorie_ausgaben_34", "kategorie_ausgaben_34_active");
        icons_expense.put("kategorie_ausgaben_35", "kategorie_ausgaben_35_active");
        icons_expense.put("kategorie_ausgaben_36", "kategorie_ausgaben_36_active");
        icons_expense.put("kategorie_ausgaben_37", "kategorie_ausgaben_37_active");
        icons_expense.put("kategorie_ausgaben_38", "kategorie_ausgaben_38_active");
        icons_expense.put("kategorie_ausgaben_39", "kategorie_ausgaben_39_active");
        icons_expense.put("kategorie_ausgaben_40", "kategorie_ausgaben_40_active");
        icons_expense.put("kategorie_ausgaben_41", "kategorie_ausgaben_41_active");
        icons_expense.put("kategorie_ausgaben_42", "kategorie_ausgaben_42_active");
        icons_expense.put("kategorie_ausgaben_43", "kategorie_ausgaben_43_active");
        icons_expense.put("kategorie_ausgaben_44", "kategorie_ausgaben_44_active");
        icons_expense.put("kategorie_ausgaben_45", "kategorie_ausgaben_45_active");
        icons_expense.put("kategorie_ausgaben_46", "kategorie_ausgaben_46_active");
        icons_expense.put("kategorie_ausgaben_47", "kategorie_ausgaben_47_active");
        icons_expense.put("kategorie_ausgaben_48", "kategorie_ausgaben_48_active");
        icons_expense.put("kategorie_ausgaben_49", "kategorie_ausgaben_49_active");
        icons_expense.put("kategorie_ausgaben_50", "kategorie_ausgaben_50_active");

        // das Icon für die jeweilige Kategorie (weiße Variante)
        icons_income_white.put("kategorie_einnahmen_1", "kategorie_einnahmen_1");
        icons_income_white.put("kategorie_einnahmen_2", "kategorie_einnahmen_2");
        icons_income_white.put("kategorie_einnahmen_3", "kategorie_einnahmen_3");
        icons_income_white.put("kategorie_einnahmen_4", "kategorie_einnahmen_4");
        icons_income_white.put("kategorie_einnahmen_5", "kategorie_einnahmen_5");
        icons_income_white.put("kategorie_einnahmen_6", "kategorie_einnahmen_6");
        icons_income_white.put("kategorie_einnahmen_7", "kategorie_einnahmen_7");
        icons_income_white.put("kategorie_einnahmen_8", "kategorie_einnahmen_8");
        icons_income_white.put("kategorie_einnahmen_9", "kategorie_einnahmen_9");
        icons_income_white.put("kategorie_einnahmen_10", "kategorie_einnahmen_10");
        icons_income_white.put("kategorie_einnahmen_11", "kategorie_einnahmen_11");
        icons_income_white.put("kategorie_einnahmen_12", "kategorie_einnahmen_12");
        icons_income_white.put("kategorie_einnahmen_13", "kategorie_einnahmen_13");
        icons_income_white.put("kategorie_einnahmen_14", "kategorie_einnahmen_14");
        icons_income_white.put("kategorie_einnahmen_15", "kategorie_einnahmen_15");
        icons_income_white.put("kategorie_einnahmen_16", "kategorie_einnahmen_16");
        icons_income_white.put("kategorie_einnahmen_17", "kategorie_einnahmen_17");
        icons_income_white.put("kategorie_einnahmen_18", "kategorie_einnahmen_18");
        icons_income_white.put("kategorie_einnahmen_19", "kategorie_einnahmen_19");
        icons_income_white.put("kategorie_einnahmen_20", "kategorie_einnahmen_20");
        icons_income_white.put("kategorie_einnahmen_21", "kategorie_einnahmen_21");
        icons_income_white.put("kategorie_einnahmen_22", "kategorie_einnahmen_22");
        icons_income_white.put("kategorie_einnahmen_23", "kategorie_einnahmen_23");
        icons_income_white.put("kategorie_einnahmen_24", "kategorie_einnahmen_24");
        icons_income_white.put("kategorie_einnahmen_25", "kategorie_einnahmen_25");
        icons_income_white.put("kategorie_einnahmen_26", "kategorie_einnahmen_26");
        icons_income_white.put("kategorie_einnahmen_27", "kategorie_einnahmen_27");
        icons_income_white.put("kategorie_einnahmen_28", "kategorie_einnahmen_28");
        icons_income_white.put("kategorie_einnahmen_29", "kategorie_einnahmen_29");
        icons_income_white.put("kategorie_einnahmen_30", "kategorie_einnahmen_30");
        icons_income_white.put("kategorie_einnahmen_31", "kategorie_einnahmen_31");
        icons_income_white.put("kategorie_einnahmen_32", "kategorie_einnahmen_32");
        icons_income_white.put("kategorie_einnahmen_33", "kategorie_einnahmen_33");
        icons_income_white.put("kategorie_einnahmen_34", "kategorie_einnahmen_34");
        icons_income_white.put("kategorie_einnahmen_35", "kategorie_einnahmen_35");
        icons_income_white.put("kategorie_einnahmen_36", "kategorie_einnahmen_36");
        icons_income_white.put("kategorie_einnahmen_37", "kategorie_einnahmen_37");
        icons_income_white.put("kategorie_einnahmen_38", "kategorie_einnahmen_38");
        icons_income_white.put("kategorie_einnahmen_39", "kategorie_einnahmen_39");
        icons_income_white.put("kategorie_einnahmen_40", "kategorie_einnahmen_40");
        icons_income_white.put("kategorie_einnahmen_41", "kategorie_einnahmen_41");
        icons_income_white.put("kategorie_einnahmen_42", "kategorie_einnahmen_42");
        icons_income_white.put("kategorie_einnahmen_43", "kategorie_einnahmen_43");
        icons_income_white.put("kategorie_einnahmen_44", "kategorie_einnahmen_44");
        icons_income_white.put("kategorie_einnahmen_45", "kategorie_einnahmen_45");
        icons_income_white.put("kategorie_einnahmen_46", "kategorie_einnahmen_46");
        icons_income_white.put("kategorie_einnahmen_47", "kategorie_einnahmen_47");
        icons_income_white.put("kategorie_einnahmen_48", "kategorie_einnahmen_48");
        icons_income_white.put("kategorie_einnahmen_49", "kategorie_einnahmen_49");
        icons_income_white.put("kategorie_einnahmen_50", "kategorie_einnahmen_50");

        // Expense white icons map each of the 50 expense names to itself, like the income white
        // block above.
        icons_expense_white.put("kategorie_ausgaben_1", "kategorie_ausgaben_1");
        icons_expense_white.put("kategorie_ausgaben_2", "kategorie_ausgaben_2");
        icons_expense_white.put("kategorie_ausgaben_3", "kategorie_ausgaben_3");
        icons_expense_white.put("kategorie_ausgaben_4", "kategorie_ausgaben_4");
        icons_expense_white.put("kategorie_ausgaben_5", "kategorie_ausgaben_5");
        icons_expense_white.put("kategorie_ausgaben_6", "kategorie_ausgaben_6");
        icons_expense_white.put("kategorie_ausgaben_7", "kategorie_ausgaben_7");
        icons_expense_white.put("kategorie_ausgaben_8", "kategorie_ausgaben_8");
        icons_expense_white.put("kategorie_ausgaben_9", "kategorie_ausgaben_9");
        icons_expense_white.put("kategorie_ausgaben_10", "kategorie_ausgaben_10");
        icons_expense_white.put("kategorie_ausgaben_11", "kategorie_ausgaben_11");
        icons_expense_white.put("kategorie_ausgaben_12", "kategorie_ausgaben_12");
        icons_expense_white.put("kategorie_ausgaben_13", "kategorie_ausgaben_13");
        icons_expense_white.put("kategorie_ausgaben_14", "kategorie_ausgaben_14");
        icons_expense_white.put("kategorie_ausgaben_15", "kategorie_ausgaben_15");
        icons_expense_white.put("kategorie_ausgaben_16", "kategorie_ausgaben_16");
        icons_expense_white.put("kategorie_ausgaben_17", "kategorie_ausgaben_17");
        icons_expense_white.put("kategorie_ausgaben_18", "kategorie_ausgaben_18");
        icons_expense_white.put("kategorie_ausgaben_19", "kategorie_ausgaben_19");
        icons_expense_white.put("kategorie_ausgaben_20", "kategorie_ausgaben_20");
        icons_expense_white.put("kategorie_ausgaben_21", "kategorie_ausgaben_21");
        icons_expense_white.put("kategorie_ausgaben_22", "kategorie_ausgaben_22");
        icons_expense_white.put("kategorie_ausgaben_23", "kategorie_ausgaben_23");
        icons_expense_white.put("kategorie_ausgaben_24", "kategorie_ausgaben_24");
        icons_expense_white.put("kategorie_ausgaben_25", "kategorie_ausgaben_25");
        icons_expense_white.put("kategorie_ausgaben_26", "kategorie_ausgaben_26");
        icons_expense_white.put("kategorie_ausgaben_27", "kategorie_ausgaben_27");
        icons_expense_white.put("kategorie_ausgaben_28", "kategorie_ausgaben_28");
        icons_expense_white.put("kategorie_ausgaben_29", "kategorie_ausgaben_29");
        icons_expense_white.put("kategorie_ausgaben_30", "kategorie_ausgaben_30");
        icons_expense_white.put("kategorie_ausgaben_31", "kategorie_ausgaben_31");
        icons_expense_white.put("kategorie_ausgaben_32", "kategorie_ausgaben_32");
        icons_expense_white.put("kategorie_ausgaben_33", "kategorie_ausgaben_33");
        icons_expense_white.put("kategorie_ausgaben_34", "kategorie_ausgaben_34");
        icons_expense_white.put("kategorie_ausgaben_35", "kategorie_ausgaben_35");
        icons_expense_white.put("kategorie_ausgaben_36", "kategorie_ausgaben_36");
        icons_expense_white.put("kategorie_ausgaben_37", "kategorie_ausgaben_37");
        icons_expense_white.put("kategorie_ausgaben_38", "kategorie_ausgaben_38");
        icons_expense_white.put("kategorie_ausgaben_39", "kategorie_ausgaben_39");
        icons_expense_white.put("kategorie_ausgaben_40", "kategorie_ausgaben_40");
        icons_expense_white.put("kategorie_ausgaben_41", "kategorie_ausgaben_41");
        icons_expense_white.put("kategorie_ausgaben_42", "kategorie_ausgaben_42");
        icons_expense_white.put("kategorie_ausgaben_43", "kategorie_ausgaben_43");
        icons_expense_white.put("kategorie_ausgaben_44", "kategorie_ausgaben_44");
        icons_expense_white.put("kategorie_ausgaben_45", "kategorie_ausgaben_45");
        icons_expense_white.put("kategorie_ausgaben_46", "kategorie_ausgaben_46");
        icons_expense_white.put("kategorie_ausgaben_47", "kategorie_ausgaben_47");
        icons_expense_white.put("kategorie_ausgaben_48", "kategorie_ausgaben_48");
        icons_expense_white.put("kategorie_ausgaben_49", "kategorie_ausgaben_49");
        icons_expense_white.put("kategorie_ausgaben_50", "kategorie_ausgaben_50");
    }

    /**
     * Erzeugt *nur wenn nötig* eine neue Core-Instanz
     * und gibt diese zurück
     * @return Core
     */
    public static Core getInstance(Context context) {
        // Only the first call constructs, which opens the database and fills the static maps.
        // Every later call returns that same object, and the context passed on those calls is not
        // used.
        if(mCore == null) {
            mCore = new Core(context);
        }
        return mCore;
    }

    /**
     * Gibt die DatenbankInstanz zurück und öffnet sie bei Bedarf
     */
    public Database getDatabase() {
        // Throws instead of returning null, so callers never receive a null Database from this
        // method.
        if(mDatabase == null) throw new IllegalArgumentException("Database is null!!");
        // Reopens the handle if it is closed, for example after closeDatabase(). That lets code
        // keep calling getDatabase() on the shared Core without tracking whether someone else
        // closed it.
        if(!mDatabase.isOpen()) mDatabase.open();
        return mDatabase;
    }

    /**
     * Ruft die übergebene Funktion in einem neuen Thread auf
     * und führt die Callback-Methode im UI-Thread aus!!
     * @param result    Callable mit T als return-Variable (auch als Lambda-Expression)
     * @param callback  ICallback Lambda-Expression
     */
    public static<T> void callDBAsyncWithResult(Activity activity, Callable<T> result, IDatabaseCallback callback) {
        // Each call starts its own unpooled thread. Two calls made one after the other can
        // therefore finish, and fire their callbacks, in either order.
        new Thread(() -> {
            // Runs off the UI thread. If call throws, this thread ends with that exception (a
            // checked one wrapped in a RuntimeException) and the callback is never called.
            T res;
            try {
                // The Callable runs entirely off the UI thread. Any Database access inside it goes
                // through whatever handle the caller captured, usually
                // Core.getInstance(...).getDatabase().
                res = result.call();
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so unchecked ones are rethrown as
                // they are and checked ones are wrapped. Without this the lambda would not
                // compile, and swallowing the exception would leave res unset.
                throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
            }
            // If activity is null the Callable still runs and its side effects still happen, but
            // the result is dropped and the callback is skipped.
            if(activity != null) {
                // res is assigned exactly once, and the catch branch always throws, so res is
                // definitely assigned and effectively final here. That is what allows the inner
                // lambda to capture it. The callback then runs on the UI thread with that value.
                activity.runOnUiThread(() -> callback.onDatabaseCallExecuted(res));
            }
        }).start();
    }

    /**
     * Wie callDBAsyncWithResult: der Callback erhält das Ergebnis des Callables
     * (z.B. die Anzahl der geänderten Zeilen). Auch Lambdas, die einen Wert liefern, landen hier.
     * @param result    Callable mit T als return-Variable
     * @param callback  ICallback Lambda-Expression
     */
    public static<T> void callDBAsync(Activity activity, Callable<T> result, IDatabaseCallback callback) {
        // Passes straight through, so threading, the null-activity rule and exception behaviour
        // are exactly those of callDBAsyncWithResult.
        callDBAsyncWithResult(activity, result, callback);
    }

    /**
     * Ruft die übergebene funktion in einem neuen Thread auf
     * und führt die Callback-Methode im UI-Thread aus!!
     * @param idfi      FunctionalInterface void
     * @param callback  ICallback Lambda-Expression
     */
    public static void callDBAsync(Activity activity, IDatabaseFunctionalInterface idfi, IDatabaseCallback callback) {
        // Variant for work that produces no value. Unlike the Callable version, activity is not
        // null-checked here. With a null activity, execute() still runs and then the thread ends
        // with a NullPointerException, so no callback fires.
        new Thread(() -> {
            // If execute() throws, the thread ends at this point and the callback on the next line
            // is never posted.
            idfi.execute();
            // The callback always receives null here, because there is no result to pass on.
            // Callers of this overload must not expect a value.
            activity.runOnUiThread(() -> callback.onDatabaseCallExecuted(null));
        }).start();
    }

    /**
     * Schließt die Datenbank
     */
    public void closeDatabase() {
        // Closes the shared handle for every user of the single Core. The next getDatabase() call
        // reopens it, because mDatabase is kept rather than cleared.
        mDatabase.close();
    }

}
