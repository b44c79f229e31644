/*
 * Stores and reads a budget app's incomes, expenses, their categories and templates, saving goals
 * and ticketing rows in one SQLite database. Rows become wrapper objects, and wrapper fields go
 * back in as ContentValues. Most public methods call openIfNot first, so one shared mSQLiteDB
 * handle opens lazily and stays in use until close; execRawSQL and clearDatabase skip that step
 * and need an open handle. Reads fan out: each balance, template or saving goal row costs a
 * queryCategory lookup, and each ticketing row costs a full saving-goal scan. Links are kept by
 * hand: removing a category moves its balances to the standard category, updating an expense
 * copies its amount to linked ticketing rows, and addTicketing inserts an expense before the
 * ticketing row that points at it.
 */
package de.belsatia.meinbudget.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import de.belsatia.meinbudget.interfaces.IClearDatabaseListener;
import de.belsatia.meinbudget.utils.MonthYear;
import de.belsatia.meinbudget.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Database {

   private static final String TAG = Database.class.getCanonicalName();
   /**
    * Results of insertCategory: OK after an insert, DUPLICATE when the category table of that type
    * already has a row with the same name and nothing was written.
    */
   public static final int RETURN_CODE_OK = 0;
   public static final int RETURN_CODE_DUPLICATE = 1;

   public static final String DATABASE_NAME = "meinbudget";

   public static final int DATABASE_VERSION = 9;

   /*
    * TABLE_NAMES
    */
   public static final String TABLE_NAME_INCOME                = "income";
   public static final String TABLE_NAME_EXPENSE               = "expenses";
   public static final String TABLE_NAME_INCOME_CATEGORIES     = "income_categories";
   public static final String TABLE_NAME_EXPENSE_CATEGORIES    = "expense_categories";
   public static final String TABLE_NAME_INCOME_TEMPLATES      = "income_templates";
   public static final String TABLE_NAME_EXPENSE_TEMPLATES     = "expense_templates";
   public static final String TABLE_NAME_SAVINGGOALS           = "savinggoals";
   public static final String TABLE_NAME_TICKETING             = "ticketing";
   /**
    * Name of the fallback category. getStandardCategory looks it up by this literal,
    * removeCategory moves orphaned balances to it, and it is the first pair of both default lists,
    * so checkIntegrity recreates it whenever it is missing.
    */
   public static final String STANDARD_CATEGORY_NAME           = "Allgemein";
   /**
    * Table-qualified column name, used as the column in the where clause of
    * removeAllTicketingsWithSavingGoal.
    */
   public static final String TICKETING_SAVINGGOAL_ID          = TABLE_NAME_TICKETING + ".savingGoal";

   /**
    * Column names shared by several tables; each constant is used in the CREATE strings and also
    * as ContentValues key and selection column, so renaming one changes the schema and every query
    * at once.
    */
   public static final String ATTR_NAME                = "name";
   public static final String ATTR_ACTIVE              = "active";
   public static final String ATTR_ISOPEN              = "isopen";
   public static final String ATTR_DATE                = "date";
   /**
    * Read back with Utils.DATE_FORMAT by the two repeating queries, which drop a row from a
    * filtered result when this value is empty or does not parse.
    */
   public static final String ATTR_NEXT_REPEATING_DATE = "next_repeating_date";
   public static final String ATTR_AMOUNT              = "amount";
   public static final String ATTR_MONTHLY_AMOUNT      = "monthly_amount";
   public static final String ATTR_CATEGORY            = "category";
   public static final String ATTR_DELETABLE           = "deletable";
   /**
    * A category limit and the MonthYear string it was set for; a limit of 0 with an empty date is
    * the state that deleteLimit writes and that insertCategory writes for a non-positive limit.
    */
   public static final String ATTR_LIMIT               = "limits";
   public static final String ATTR_LIMIT_DATE          = "limitsDate";
   public static final String ATTR_ICON                = "icon";
   /**
    * 0 marks a one-off balance; any other value is used as a step in months by
    * queryRepeatingBalancesForBalanceList and addPastRepeating. Plain balance queries select
    * repeating=0 and the repeating queries repeating!=0, so each row belongs to exactly one of the
    * two groups.
    */
   public static final String ATTR_REPEATING           = "repeating";
   public static final String ATTR_CREATION_DATE       = "creation_date";
   public static final String ATTR_SAVINGGOAL_DATE     = "savingGoalDate";
   public static final String ATTR_SAVINGGOAL          = "savingGoal";
   /**
    * Ticketing column holding the _id of the expense row that addTicketing inserted for the same
    * payment; updateBalance and updateTicketing select ticketing rows by it.
    */
   public static final String ATTR_BALANCE_ID          = "balanceID";

   /**
    * Income and expense tables have the same columns: date and next_repeating_date as text, amount
    * as real, and category holding an _id from the matching category table, or -1 when
    * addTicketing finds no category.
    */
   public static final String CREATE_TABLE_INCOME =
           "create table " + TABLE_NAME_INCOME
           + " ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text,"
           + ATTR_DATE + " text, "
           + ATTR_NEXT_REPEATING_DATE + " text, "
           + ATTR_AMOUNT + " real, "
           + ATTR_REPEATING + " integer, "
           + ATTR_CATEGORY + " integer,"
           + "foreign key(category) references income_categories(_id)"
           + " );";

   public static final String CREATE_TABLE_EXPENSE =
           "create table " + TABLE_NAME_EXPENSE
           + " ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text,"
           + ATTR_DATE + " text, "
           + ATTR_NEXT_REPEATING_DATE + " text, "
           + ATTR_AMOUNT + " real, "
           + ATTR_REPEATING + " integer, "
           + ATTR_CATEGORY + " integer, "
           + "foreign key(category) references expense_categories(_id)"
           + " );";

   /**
    * active and deletable hold booleans as integers, because ContentValues booleans are stored as
    * 1 or 0; readers turn any nonzero value back into true.
    */
   public static final String CREATE_TABLE_INCOME_CATEGORIES =
           "create table " + TABLE_NAME_INCOME_CATEGORIES
           +" ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text,"
           + ATTR_ICON + " text,"
           + ATTR_ACTIVE + " integer,"
           + ATTR_DELETABLE + " integer, "
           + ATTR_LIMIT + " real, "
           + ATTR_LIMIT_DATE + " text"
           + " );";

   public static final String CREATE_TABLE_EXPENSE_CATEGORIES =
           "create table " + TABLE_NAME_EXPENSE_CATEGORIES
           +" ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text,"
           + ATTR_ICON + " text, "
           + ATTR_ACTIVE + " integer, "
           + ATTR_DELETABLE + " integer, "
           + ATTR_LIMIT + " real, "
           + ATTR_LIMIT_DATE + " text"
           + " );";

   /**
    * Same columns as CREATE_TABLE_TICKETING except balanceID, the column that ties a ticketing row
    * to its expense.
    */
   public static final String CREATE_TABLE_TICKETING_OLD =
           "create table " + TABLE_NAME_TICKETING
                   +" ( _id integer primary key autoincrement, "
                   + ATTR_NAME + " text, "
                   + ATTR_CREATION_DATE + " text, "
                   + ATTR_AMOUNT + " integer, "
                   + ATTR_SAVINGGOAL + " integer"
                   + " );";

   /**
    * One row per payment toward a saving goal: savingGoal holds the goal's _id and balanceID the
    * expense row recorded for the same payment.
    */
   public static final String CREATE_TABLE_TICKETING =
           "create table " + TABLE_NAME_TICKETING
                   +" ( _id integer primary key autoincrement, "
                   + ATTR_BALANCE_ID + " integer, "
                   + ATTR_NAME + " text, "
                   + ATTR_CREATION_DATE + " text, "
                   + ATTR_AMOUNT + " integer, "
                   + ATTR_SAVINGGOAL + " integer"
                   + " );";

   /**
    * category here points into expense_categories, where queryAllSavingGoals resolves it; isopen
    * is an integer passed through unchanged by add, update and query.
    */
   public static final String CREATE_TABLE_SAVINGGOALS =
           "create table " + TABLE_NAME_SAVINGGOALS
                   +" ( _id integer primary key autoincrement, "
                   + ATTR_NAME + " text, "
                   + ATTR_CATEGORY + " integer, "
                   + ATTR_CREATION_DATE + " text, "
                   + ATTR_DATE + " text, "
                   + ATTR_AMOUNT + " integer, "
                   + ATTR_MONTHLY_AMOUNT + " integer, "
                   + ATTR_ISOPEN + " integer"
                   + " );";

   /**
    * Templates keep only name, amount and category; they have no date or repeat columns, so they
    * never appear in month or repeating queries.
    */
   public static final String CREATE_TABLE_INCOME_TEMPLATES =
           "create table " + TABLE_NAME_INCOME_TEMPLATES
           + " ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text, "
           + ATTR_AMOUNT + " real, "
           + ATTR_CATEGORY + " integer, "
           + "foreign key(category) references income_categories(_id)"
           + " );";

   public static final String CREATE_TABLE_EXPENSE_TEMPLATES =
           "create table " + TABLE_NAME_EXPENSE_TEMPLATES
           + " ( _id integer primary key autoincrement, "
           + ATTR_NAME + " text, "
           + ATTR_AMOUNT + " real, "
           + ATTR_CATEGORY + " integer, "
           + "foreign key(category) references expense_categories(_id)"
           + " );";

   /**
    * Flat pairs of category name and icon name: even indexes hold names, odd indexes icons, and
    * checkIntegrity reads them two at a time. Five income pairs, ten elements.
    */
   private static final Object[] initialCategoriesIncome = {
           STANDARD_CATEGORY_NAME, "kategorie_einnahmen_1",    // 0, 1
           "Taschengeld",          "kategorie_einnahmen_3",    // 2, 3
           "Geschenk",             "kategorie_einnahmen_4",    // 4, 5
           "Lohn",                 "kategorie_einnahmen_2",    // 6, 7
           "Ferienjob",            "kategorie_einnahmen_5"     // 8, 9
   };

   /**
    * Seventeen expense pairs in the same name-then-icon layout, thirty-four elements; a pair added
    * here must keep both halves, or the cast in checkIntegrity picks up the wrong element.
    */
   private static final Object[] initialCategoriesExpense = {
           STANDARD_CATEGORY_NAME, "kategorie_ausgaben_1",     // 0, 1
           "Internet",             "kategorie_ausgaben_8",     // 2, 3
           "Auto",                 "kategorie_ausgaben_16",    // 4, 5
           "Schatz",               "kategorie_ausgaben_9",     // 6, 7
           "Haushalt",             "kategorie_ausgaben_2",     // 8, 9
           "Urlaub",               "kategorie_ausgaben_15",    // 10, 11
           "Kleidung",             "kategorie_ausgaben_10",    // 12, 13
           "Essen",                "kategorie_ausgaben_3",     // 14, 15
           "Handy",                "kategorie_ausgaben_12",    // 16, 17
           "Geschenk",             "kategorie_ausgaben_6",     // 18, 19
           "B\u00fcro",            "kategorie_ausgaben_7",     // 20, 21
           "Ausgehen",             "kategorie_ausgaben_13",    // 22, 23
           "Hobby",                "kategorie_ausgaben_11",    // 24, 25
           "Bus",                  "kategorie_ausgaben_14",    // 26, 27
           "Sparen",               "kategorie_ausgaben_17",    // 28, 29
           "B\u00fccher",          "kategorie_ausgaben_5",     // 30, 31
           "Einkaufen",            "kategorie_ausgaben_4"      // 32, 33
   };

   /**
    * Source of the SQLite handle; open() takes the writable database from it.
    */
   private DatabaseHelper        mDatabaseHelper;

   /**
    * The one shared handle; null before the first open and after close, and every query and write
    * goes through it.
    */
   private SQLiteDatabase mSQLiteDB;

   /**
    * Only builds the helper; nothing is opened until open() or the first method that calls
    * openIfNot.
    */
   public Database(Context context) {
      Log.d(TAG, "Database Constructor");
      mDatabaseHelper = new DatabaseHelper(context);
   }

   /**
    * Does nothing while the handle is open. A handle that exists but reports closed is closed once
    * more and replaced by a fresh writable one.
    */
   public void open() {
      if (isOpen()) {
         return;
      }
      Log.d(TAG, "open()");

      if (mSQLiteDB != null) {
         mSQLiteDB.close();
      }

      mSQLiteDB = mDatabaseHelper.getWritableDatabase();
   }

   /**
    * Closes and drops the handle; the next method that calls openIfNot opens a new one.
    */
   public void close() {
      if (!isOpen()) {
         return;
      }
      Log.d(TAG, "close()");

      if (mSQLiteDB != null) {
         mSQLiteDB.close();
         mSQLiteDB = null;
      }
   }

   /**
    * Restores the default categories of both types; clearDatabase relies on it to bring the
    * defaults back after emptying every table.
    */
   public void checkIntegrity() {
      checkIntegrity(BalanceType.BT_INCOME);
      checkIntegrity(BalanceType.BT_EXPENSE);
   }

   /**
    * The cursor holds only non-deletable rows, so a default counts as present only if a protected
    * row carries its name. Missing defaults are inserted active, not deletable and with limit 0.
    * insertCategory still rejects a name used by any row of the table, so a deletable category
    * with a default's name keeps that default from being reinserted.
    */
   private void checkIntegrity(BalanceType type) {
      openIfNot();
      String tableName = (type == BalanceType.BT_INCOME) ? TABLE_NAME_INCOME_CATEGORIES : TABLE_NAME_EXPENSE_CATEGORIES;
      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_DELETABLE + "=0", null, null, null, null);

      if (cursor == null) {
         return;
      }

      // On an empty cursor moveToFirst leaves it after the last row, so the inner loop never runs
      // and every default is inserted.
      cursor.moveToFirst();

      Object[] elements = (type == BalanceType.BT_INCOME) ? initialCategoriesIncome.clone() : initialCategoriesExpense.clone();

      for (int i = 0; i < elements.length; i+=2) {
         String name = (String) elements[i];
         String icon = (String) elements[i+1];
         boolean exists = false;

         // Scans the whole cursor for this one name; the moveToFirst after the loop rewinds it so
         // the next pair starts from the first row again.
         while (!cursor.isAfterLast()) {
            if (name.equals(cursor.getString(cursor.getColumnIndex(ATTR_NAME)))) {
               exists = true;
            }
            cursor.moveToNext();
         }

         cursor.moveToFirst();

         if (!exists) {
            insertCategory(type, name, icon, true, false, 0);
         }
      }

      cursor.close();
   }

   /**
    * One-off balance: repeating is passed as 0 and next_repeating_date becomes empty.
    */
   public long insertBalance(BalanceType type, String name, String date, float amount, int category) {
      return insertBalance(type, name, date, amount, 0, category);
   }

   public long insertBalance(BalanceType type, String name, String date, float amount, int repeating, int category) {
      Log.d(TAG, "insertBalance(" + type + "," + name + "," + date + "," + amount + "," + repeating + "," + category + ")");
      // A repeating balance inserted through this overload has an empty next_repeating_date, which
      // the filtered repeating queries skip until updateRepeatingDate sets one.
      return insertBalance(type, name, date, "", amount, repeating, category);
   }

   /**
    * Returns the new row _id, or -1 when SQLiteDatabase.insert fails; the target table follows the
    * type.
    */
   public long insertBalance(BalanceType type, String name, String date, String nextRepeatingDate, float amount, int repeating, int category) {
      openIfNot();
      Log.d(TAG, "insertBalance(" + type + "," + name + "," + date + "," + amount + "," + repeating + "," + category + ")");

      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_DATE, date);
      values.put(ATTR_NEXT_REPEATING_DATE, nextRepeatingDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_REPEATING, repeating);
      values.put(ATTR_CATEGORY, category);

      String tableName = getBalanceTableName(type);
      long ID = mSQLiteDB.insert(tableName, null, values);

      return ID;
   }

   public int insertCategory(BalanceType type, String name, String icon, boolean active, boolean deletable, float limit) {
      Log.d(TAG, "insertCategory(" + type + "," + name + "," + icon + "," + active + "," + deletable + "," + limit + ")");

      openIfNot();
      String tableName = getCategoryTableName(type);

      // The duplicate check compares the exact name against every row of that type's table, active
      // or not, before anything is written.
      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_NAME + "=?",
              new String[]{name}, null, null, null);

      if (cursor != null) {
         if (cursor.getCount() > 0) {
            cursor.close();
            return RETURN_CODE_DUPLICATE;
         }
         cursor.close();
      }

      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_ICON, icon);
      values.put(ATTR_ACTIVE, active);
      values.put(ATTR_DELETABLE, deletable);
      values.put(ATTR_LIMIT, limit);
      // A positive limit is stamped with new MonthYear().asString(); zero or a negative limit gets
      // an empty date, as deleteLimit would write.
      values.put(ATTR_LIMIT_DATE, limit > 0 ? new MonthYear().asString() : "");

      // insertOrThrow raises SQLException on failure instead of returning -1, so a failed insert
      // never reaches RETURN_CODE_OK.
      switch (type) {
         case BT_INCOME:
            mSQLiteDB.insertOrThrow(TABLE_NAME_INCOME_CATEGORIES, null, values);
            break;

         case BT_EXPENSE:
            mSQLiteDB.insertOrThrow(TABLE_NAME_EXPENSE_CATEGORIES, null, values);
            break;
      }

      return RETURN_CODE_OK;
   }

   /**
    * Inserts without returning the new _id; the -1 that SQLiteDatabase.insert gives on failure is
    * not passed on.
    */
   public void insertTemplate(BalanceType type, String name, float amount, int category) {
      openIfNot();
      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_CATEGORY, category);

      String tableName = getTemplateTableName(type);
      mSQLiteDB.insert(tableName, null, values);
   }

   /**
    * Loads every one-off row (repeating=0) of a type in table order. Each row costs one
    * queryCategory query; a category id with no matching row gives a null CategoryWrapper instead
    * of skipping the balance.
    */
   private List<BalanceWrapper> queryAllBalances(BalanceType type) {
      openIfNot();
      String tableName = getBalanceTableName(type);

      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_REPEATING + "=0", null, null, null, null);

      List<BalanceWrapper> balances = new ArrayList<>();

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();

         while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String date = cursor.getString(cursor.getColumnIndex(ATTR_DATE));
            String nextRepeatingDate = cursor.getString(cursor.getColumnIndex(ATTR_NEXT_REPEATING_DATE));
            float amount = cursor.getFloat(cursor.getColumnIndex(ATTR_AMOUNT));
            int repeating;
            // The selection already fixes repeating at 0; the try only keeps a failed column read
            // from aborting the whole load.
            try {
               repeating = cursor.getInt(cursor.getColumnIndex(ATTR_REPEATING));
            } catch (Exception exc) {
               repeating = 0;
            }
            CategoryWrapper categoryWrapper = queryCategory(type, cursor.getInt(cursor.getColumnIndex(ATTR_CATEGORY)));

            balances.add(new BalanceWrapper(ID, name, date, nextRepeatingDate, amount, repeating, categoryWrapper, type));
            cursor.moveToNext();
         }
      }
      cursor.close();
      return balances;
   }

      /**
       * Linear search over the one-off balances, so a repeating row or an unknown id gives null.
       */
      public BalanceWrapper queryBalances(BalanceType type, int id) {
      List<BalanceWrapper> list = queryAllBalances(type);
      for (BalanceWrapper balance : list) {
         if (balance.getID() == id) {
            return balance;
         }
      }
      return null;
   }

   /**
    * Sorts all one-off balances by getLocalDate before filtering, so filtered results keep that
    * order. Year and month both -1 return everything; month -1 with a real year keeps every month
    * of that year; otherwise year and month must both match.
    */
   public List<BalanceWrapper> queryAllBalances(BalanceType type, int year, int month) {
      List<BalanceWrapper> balances = queryAllBalances(type);

      Collections.sort(balances, new Comparator<BalanceWrapper>() {
         @Override
         public int compare(BalanceWrapper balance1, BalanceWrapper balance2) {
            return balance1.getLocalDate().compareTo(balance2.getLocalDate());
         }
      });

      if (year == -1 && month == -1) {
         return balances;
      }

      List<BalanceWrapper> filteredList = new ArrayList<>();
      for (BalanceWrapper balance : balances) {
         String dateStr = balance.getDate();
         int y = Utils.extractYearFromDate(dateStr);
         int m = Utils.extractMonthFromDate(dateStr);

         if (month == -1 && (y == year)) {
            filteredList.add(balance);
         } else if (y == year && m == month) {
            filteredList.add(balance);
         }
      }

      return filteredList;
   }

   /**
    * Keeps one-off balances dated before the given month, in table order. Example: month m of year
    * Y keeps all rows of earlier years plus rows of Y whose month number is below m.
    */
   public List<BalanceWrapper> queryPreviousBalances(BalanceType type, int year, int month) {
      List<BalanceWrapper> balances  = queryAllBalances(type);
      List<BalanceWrapper> retList = new ArrayList<>();

      for (BalanceWrapper balance : balances) {
         String dateStr = balance.getDate();
         int y = Utils.extractYearFromDate(dateStr);
         int m = Utils.extractMonthFromDate(dateStr);

         if (y < year || (y == year && m < month)) {
            retList.add(balance);
         }
      }

      return retList;
   }

   /**
    * Incomes first, then expenses, every repeating row of both types with no month filter.
    */
   public List<BalanceWrapper> queryRepeatingBalances() {
      List<BalanceWrapper> list = queryRepeatingBalances(BalanceType.BT_INCOME);
      list.addAll( queryRepeatingBalances(BalanceType.BT_EXPENSE) );

      return list;
   }

   public List<BalanceWrapper> queryRepeatingBalances(BalanceType type) {
      return queryRepeatingBalances(type, -1, -1);
   }

   /**
    * Selects rows with a nonzero repeating value. With both filters -1 every such row is returned.
    * Otherwise a row is returned when its next_repeating_date falls in the filter month, or when
    * that date lies before the filter month and the stored interval is nonzero; the modulo test
    * further down only picks which log line is written. Rows whose next date is after the filter
    * month, empty or unparsable are left out.
    */
   public List<BalanceWrapper> queryRepeatingBalances(BalanceType type, int filterYear, int filterMonth) {
      openIfNot();
      String tableName = getBalanceTableName(type);

      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_REPEATING + "!=0", null, null, null, null);

      List<BalanceWrapper> balances = new ArrayList<>();
      if (cursor == null) {
         return balances;
      }

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {

            String nextRepeatingDateStr = cursor.getString(cursor.getColumnIndex(ATTR_NEXT_REPEATING_DATE));

            if (filterYear == -1 && filterMonth == -1) {
               balances.add(parseCursorBalance(type, cursor));
            } else {

               // An empty next date gives nothing to compare with, so the row is skipped and the
               // cursor advanced here, since continue bypasses the moveToNext at the end of the
               // loop.
               if (TextUtils.isEmpty(nextRepeatingDateStr)) {
                  cursor.moveToNext();
                  continue;
               }

               int nextYear = Utils.extractYearFromDate(nextRepeatingDateStr);
               int nextMonth = Utils.extractMonthFromDate(nextRepeatingDateStr);

               Calendar nextCalendar = Calendar.getInstance();
               // The parse needs the full date for the Calendar comparison, while the Utils
               // extractors give only year and month numbers for the same-month test.
               SimpleDateFormat sdf = new SimpleDateFormat(Utils.DATE_FORMAT, Locale.getDefault());
               try {
                  Date date = sdf.parse(nextRepeatingDateStr);
                  nextCalendar.setTime(date);
               } catch (ParseException e) {
                  e.printStackTrace();
                  cursor.moveToNext();
                  continue;
               }

               Calendar calendar = Calendar.getInstance();
               // Day, year and month are set on the current moment, so the time of day stays that
               // of the call; filterMonth is one-based while Calendar.MONTH counts from zero.
               calendar.set(Calendar.DAY_OF_MONTH, 1);
               calendar.set(Calendar.YEAR, filterYear);
               calendar.set(Calendar.MONTH, filterMonth - 1);

               // Same year and month as the next date: the row is due in the filter month itself,
               // no interval arithmetic needed.
               if (nextMonth == filterMonth && nextYear == filterYear) {
                  balances.add(parseCursorBalance(type, cursor));
                  Log.d(TAG, "adding Repeating Balance because of nextMonth == currentMonth and nextYear == currentYear");
               } else if (calendar.compareTo(nextCalendar) > 0) {

                  // Whole-month distance between the two Calendar month fields. Example: next date
                  // in month 11 of year Y, filter month 2 of Y+1: diffYear 1, diffMonth = 12 + 1 -
                  // 10 = 3.
                  int diffYear  = calendar.get(Calendar.YEAR) - nextCalendar.get(Calendar.YEAR);
                  int diffMonth = diffYear * 12 + calendar.get(Calendar.MONTH) - nextCalendar.get(Calendar.MONTH);

                  int repeatingInterval;
                  try {
                     repeatingInterval = cursor.getInt(cursor.getColumnIndex(ATTR_REPEATING));
                  } catch (Exception exc) {
                     Log.e(TAG, "Getting repeating type error");
                     repeatingInterval = 0;
                  }

                  if (repeatingInterval != 0) {
                     if (repeatingInterval < 4) {
                        Log.d(TAG,"Filter Month :"+filterMonth+"..Year"+filterYear);
                        Log.d(TAG,"Next Month :"+nextCalendar.get(Calendar.MONTH)+" Next Year"+nextCalendar.get(Calendar.YEAR));
                     }
                     // Added for every nonzero interval once the next date is before the filter
                     // month; the branches below differ only in their log text.
                     balances.add(parseCursorBalance(type, cursor));
                     if (repeatingInterval == 1 && diffMonth > 0) {
                        Log.d(TAG, "adding Repeating Balance because of diffMonth > 0");
                     } else if (diffMonth % repeatingInterval == 0) {
                        Log.d(TAG, "adding Repeating Balance because of diffMonth % " + repeatingInterval + " == 0");
                     }

                  }
               }
            }
            cursor.moveToNext();
         }
      }
      cursor.close();
      return balances;
   }
   /**
    * Returns a list of future repeating BalanceWrappers since next_repeating_date may have a future date
    */
   public List<BalanceWrapper> queryRepeatingBalancesForBalanceList(BalanceType type, int filterYear, int filterMonth) {
      // Same selection, skipping and parsing as queryRepeatingBalances, but a row whose next date
      // lies before the filter month is added only when the month distance is a whole multiple of
      // its interval, so it appears only in months on which it would recur.
      openIfNot();
      String tableName = getBalanceTableName(type);

      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_REPEATING + "!=0", null, null, null, null);

      List<BalanceWrapper> balances = new ArrayList<>();
      if (cursor == null) {
         return balances;
      }

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {

            String nextRepeatingDateStr = cursor.getString(cursor.getColumnIndex(ATTR_NEXT_REPEATING_DATE));

            if (filterYear == -1 && filterMonth == -1) {
               balances.add(parseCursorBalance(type, cursor));
            } else {

               if (TextUtils.isEmpty(nextRepeatingDateStr)) {
                  cursor.moveToNext();
                  continue;
               }

               int nextYear = Utils.extractYearFromDate(nextRepeatingDateStr);
               int nextMonth = Utils.extractMonthFromDate(nextRepeatingDateStr);

               Calendar nextCalendar = Calendar.getInstance();
               SimpleDateFormat sdf = new SimpleDateFormat(Utils.DATE_FORMAT, Locale.getDefault());
               try {
                  Date date = sdf.parse(nextRepeatingDateStr);
                  nextCalendar.setTime(date);
               } catch (ParseException e) {
                  e.printStackTrace();
                  cursor.moveToNext();
                  continue;
               }

               // The first of the filter month, so a short month does not roll over into the next;
               // the time of day stays that of the call. MONTH is zero-based, hence the minus one.
               Calendar calendar = Calendar.getInstance();
               calendar.set(Calendar.DAY_OF_MONTH, 1);
               calendar.set(Calendar.YEAR, filterYear);
               calendar.set(Calendar.MONTH, filterMonth - 1);

               // A next date inside the filter month is added whatever its interval.
               if (nextMonth == filterMonth && nextYear == filterYear) {
                  balances.add(parseCursorBalance(type, cursor));
                  Log.d(TAG, "adding Repeating Balance because of nextMonth == currentMonth and nextYear == currentYear");
               } else if (calendar.compareTo(nextCalendar) > 0) {

                  int diffYear  = calendar.get(Calendar.YEAR) - nextCalendar.get(Calendar.YEAR);
                  int diffMonth = diffYear * 12 + calendar.get(Calendar.MONTH) - nextCalendar.get(Calendar.MONTH);

                  int repeatingInterval;
                  try {
                     repeatingInterval = cursor.getInt(cursor.getColumnIndex(ATTR_REPEATING));
                  } catch (Exception exc) {
                     Log.e(TAG, "Getting repeating type error");
                     repeatingInterval = 0;
                  }

                  if (repeatingInterval != 0) {
                     if (repeatingInterval < 4) {
                        Log.d(TAG,"Filter Month :"+filterMonth+"..Year"+filterYear);
                        Log.d(TAG,"Next Month :"+nextCalendar.get(Calendar.MONTH)+" Next Year"+nextCalendar.get(Calendar.YEAR));
                     }

                     // Example: next date in month 2 and filter month 7 of the same year give
                     // diffMonth 5; interval 1 or 5 leaves rest 0 and the row is added, interval 3
                     // leaves rest 2 and it is not.
                     int rest = diffMonth % repeatingInterval;
                     if (rest == 0) {
                        balances.add(parseCursorBalance(type, cursor));
                     }

                     if (repeatingInterval == 1 && diffMonth > 0) {
                        Log.d(TAG, "adding Repeating Balance because of diffMonth > 0");
                     } else if (rest == 0) {
                        Log.d(TAG, "adding Repeating Balance because of diffMonth % " + repeatingInterval + " == 0");
                     }

                  }
               }
            }
            cursor.moveToNext();
         }
      }
      cursor.close();
      return balances;
   }

   /**
    * Loads every saving goal in table order; each goal's category is looked up among expense
    * categories, and a missing category leaves it null.
    */
   public List<SavingGoalWrapper> queryAllSavingGoals() {
      openIfNot();
      Cursor cursor = mSQLiteDB.query(TABLE_NAME_SAVINGGOALS, null, null, null, null, null, null);
      List<SavingGoalWrapper> list = new ArrayList<>();

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String creationDate = cursor.getString(cursor.getColumnIndex(ATTR_CREATION_DATE));
            String date = cursor.getString(cursor.getColumnIndex(ATTR_DATE));
            int amount = cursor.getInt(cursor.getColumnIndex(ATTR_AMOUNT));
            int monthlyAmount = cursor.getInt(cursor.getColumnIndex(ATTR_MONTHLY_AMOUNT));
            int categoryID = cursor.getInt(cursor.getColumnIndex(ATTR_CATEGORY));
            int isopen = cursor.getInt(cursor.getColumnIndex(ATTR_ISOPEN));

            CategoryWrapper categoryWrapper = queryCategory(BalanceType.BT_EXPENSE, categoryID);

            list.add(new SavingGoalWrapper(ID, name, monthlyAmount, amount, creationDate, date, categoryWrapper, isopen));
            cursor.moveToNext();
         }
      }

      cursor.close();
      return list;
   }

   /**
    * Lets callers skip open(); it opens only when isOpen reports false, so repeated calls reuse
    * the same handle.
    */
   private void openIfNot() {
      if (!isOpen()) open();
   }

   /**
    * Filters goals by their getDate value; both -1 return all goals, otherwise year and month must
    * both match, as there is no year-only mode here.
    */
   public List<SavingGoalWrapper> queryAllSavingGoals(int year, int month) {
      List<SavingGoalWrapper> list = queryAllSavingGoals();

      if (year == -1 && month == -1)
         return list;

      List<SavingGoalWrapper> listReturn = new ArrayList<>();
      for (SavingGoalWrapper item : list) {
         String dateStr = item.getDate();
         int y = Utils.extractYearFromDate(dateStr);
         int m = Utils.extractMonthFromDate(dateStr);

         if (y == year && m == month) {
            listReturn.add(item);
         }
      }

      return listReturn;
   }

   /**
    * With -1, -1, as the ticketing code passes, all goals are searched; with a real month a goal
    * dated elsewhere is not found and null comes back.
    */
   public SavingGoalWrapper querySavingGoals(int sgID, int year, int month) {
      List<SavingGoalWrapper> list = queryAllSavingGoals(year, month);
      for (SavingGoalWrapper item : list) {
         if (item.getmID() == sgID) {
            return item;
         }
      }
      return null;
   }

   /**
    * Each ticketing row is joined by hand to its goal through querySavingGoals, which reloads the
    * whole goal table for every row; a row whose goal was deleted carries a null goal.
    */
   public List<TicketingWrapper> queryAllTicketing() {
      openIfNot();
      Cursor cursor = mSQLiteDB.query(TABLE_NAME_TICKETING, null, null, null, null, null, null);
      List<TicketingWrapper> list = new ArrayList<>();

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("_id"));
            int balanceID = cursor.getInt(cursor.getColumnIndex(ATTR_BALANCE_ID));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String creationDate = cursor.getString(cursor.getColumnIndex(ATTR_CREATION_DATE));
            int amount = cursor.getInt(cursor.getColumnIndex(ATTR_AMOUNT));
            int SGID = cursor.getInt(cursor.getColumnIndex(ATTR_SAVINGGOAL));

            SavingGoalWrapper savingGoalWrapper = querySavingGoals(SGID, -1, -1);

            list.add(new TicketingWrapper(ID, balanceID, name, creationDate, amount, savingGoalWrapper));
            cursor.moveToNext();
         }
      }
      cursor.close();
      return list;
   }

   /**
    * Filters by the TicketingWrapper's getDate value; both -1 return every row, otherwise year and
    * month must both match.
    */
   public List<TicketingWrapper> queryAllTicketing(int year, int month) {
      List<TicketingWrapper> list = queryAllTicketing();

      if (year == -1 && month == -1)
         return list;

      List<TicketingWrapper> listReturn = new ArrayList<>();
      for (TicketingWrapper item : list) {
         String dateStr = item.getDate();
         int y = Utils.extractYearFromDate(dateStr);
         int m = Utils.extractMonthFromDate(dateStr);

         if (y == year && m == month) {
            listReturn.add(item);
         }
      }

      return listReturn;
   }

   public List<TicketingWrapper> queryTicketingsBySavingGoal(int sgID) {
      openIfNot();
      // Same row mapping as queryAllTicketing, restricted in SQL to one goal; the integer id is
      // concatenated directly into the statement.
      Cursor cursor = mSQLiteDB.rawQuery(" SELECT * FROM " + TABLE_NAME_TICKETING + " WHERE " + ATTR_SAVINGGOAL + " = " + sgID, null);
      List<TicketingWrapper> list = new ArrayList<>();

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("_id"));
            int balanceID = cursor.getInt(cursor.getColumnIndex(ATTR_BALANCE_ID));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String creationDate = cursor.getString(cursor.getColumnIndex(ATTR_CREATION_DATE));
            int amount = cursor.getInt(cursor.getColumnIndex(ATTR_AMOUNT));
            int SGID = cursor.getInt(cursor.getColumnIndex(ATTR_SAVINGGOAL));

            SavingGoalWrapper savingGoalWrapper = querySavingGoals(SGID, -1, -1);

            list.add(new TicketingWrapper(ID, balanceID, name, creationDate, amount, savingGoalWrapper));
            cursor.moveToNext();
         }
      }
      cursor.close();
      return list;
   }

   /**
    * Returns the first ticketing of the filtered rows whose goal has sgID, in table order, or null
    * if none matches.
    */
   public TicketingWrapper queryTicketing(int sgID, int year, int month) {
      List<TicketingWrapper> list = queryAllTicketing(year, month);
      for (TicketingWrapper item : list) {
         if (item.getSavingGoal().getmID() == sgID) {
            return item;
         }
      }
      return null;
   }

   /**
    * Income templates first, then expense templates.
    */
   public List<TemplateWrapper> queryAllTemplates() {
      List<TemplateWrapper> list = queryAllTemplates(BalanceType.BT_INCOME);
      list.addAll( queryAllTemplates(BalanceType.BT_EXPENSE) );

      return list;
   }

   /**
    * Loads all templates of a type in table order, each with its category looked up by id, null if
    * that category is gone.
    */
   public List<TemplateWrapper> queryAllTemplates(BalanceType type) {
      openIfNot();
      String tableName = getTemplateTableName(type);

      Cursor cursor = mSQLiteDB.query(tableName, null, null, null, null, null, null);

      List<TemplateWrapper> balances = new ArrayList<>();
      if (cursor.getCount() > 0) {
         cursor.moveToFirst();

         while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            float amount = cursor.getFloat(cursor.getColumnIndex(ATTR_AMOUNT));
            CategoryWrapper categoryWrapper = queryCategory(type, cursor.getInt(cursor.getColumnIndex(ATTR_CATEGORY)));

            balances.add(new TemplateWrapper(ID, name, amount, categoryWrapper, type));

            cursor.moveToNext();
         }
      }
      cursor.close();

      return balances;
   }

   /**
    * filter true keeps only active categories; the SQL orders rows by name. MonthYear.parse turns
    * the stored limit date string back into an object, including the empty string written when no
    * limit is set.
    */
   public List<CategoryWrapper> queryAllCategories(BalanceType type, boolean filter) {
      Log.d(TAG, "queryAllCategories(" + type + ")");
      openIfNot();
      String tableName = getCategoryTableName(type);
      String selection = filter ? ATTR_ACTIVE + "!=0" : null;

      Cursor cursor = mSQLiteDB.query(tableName, null, selection, null, null, null, ATTR_NAME);
      cursor.moveToFirst();
      List<CategoryWrapper> list = new ArrayList<>();
      if (cursor.getCount() > 0) {
         while (!cursor.isAfterLast()) {
            int ID           = cursor.getInt(cursor.getColumnIndex("_id"));
            String name      = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String icon      = cursor.getString(cursor.getColumnIndex(ATTR_ICON));
            boolean active   = (cursor.getInt(cursor.getColumnIndex(ATTR_ACTIVE)) != 0);
            boolean deletable = (cursor.getInt(cursor.getColumnIndex(ATTR_DELETABLE)) != 0);
            float limit      = cursor.getFloat(cursor.getColumnIndex(ATTR_LIMIT));
            MonthYear limitMonth = MonthYear.parse( cursor.getString(cursor.getColumnIndex(ATTR_LIMIT_DATE)) );

            list.add(new CategoryWrapper(ID, name, icon, active, deletable, type, limit, limitMonth));
            cursor.moveToNext();
         }
      }
      cursor.close();
      return list;
   }

   /**
    * Same mapping and ordering as queryAllCategories, but filter true keeps only rows with the
    * deletable flag set; checkIntegrity inserts its defaults with that flag unset, so they never
    * appear in the filtered list.
    */
   public List<CategoryWrapper> queryAllCategoriesDeletable(BalanceType type, boolean filter) {
      Log.d(TAG, "queryAllCategories(" + type + ")");
      openIfNot();
      String tableName = getCategoryTableName(type);
      String selection = filter ? ATTR_DELETABLE + "!=0" : null;

      Cursor cursor = mSQLiteDB.query(tableName, null, selection, null, null, null, ATTR_NAME);
      cursor.moveToFirst();
      List<CategoryWrapper> list = new ArrayList<>();
      if (cursor.getCount() > 0) {
         while (!cursor.isAfterLast()) {
            int ID           = cursor.getInt(cursor.getColumnIndex("_id"));
            String name      = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String icon      = cursor.getString(cursor.getColumnIndex(ATTR_ICON));
            boolean active   = (cursor.getInt(cursor.getColumnIndex(ATTR_ACTIVE)) != 0);
            boolean deletable = (cursor.getInt(cursor.getColumnIndex(ATTR_DELETABLE)) != 0);
            float limit      = cursor.getFloat(cursor.getColumnIndex(ATTR_LIMIT));
            MonthYear limitMonth = MonthYear.parse( cursor.getString(cursor.getColumnIndex(ATTR_LIMIT_DATE)) );

            list.add(new CategoryWrapper(ID, name, icon, active, deletable, type, limit, limitMonth));
            cursor.moveToNext();
         }
      }
      cursor.close();
      return list;
   }

   /**
    * Single lookup by _id, null when no row matches; every balance, template and goal loader calls
    * it once per row.
    */
   public CategoryWrapper queryCategory(BalanceType type, int categoryID) {
      openIfNot();
      String tableName = getCategoryTableName(type);
      Cursor cursor = mSQLiteDB.query(tableName, null, "_id = " + categoryID, null, null, null, null);

      CategoryWrapper categoryWrapper = null;
      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         int ID           = cursor.getInt(cursor.getColumnIndex("_id"));
         String name      = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
         String icon      = cursor.getString(cursor.getColumnIndex(ATTR_ICON));
         boolean active   = (cursor.getInt(cursor.getColumnIndex(ATTR_ACTIVE)) != 0);
         boolean deletable = (cursor.getInt(cursor.getColumnIndex(ATTR_DELETABLE)) != 0);
         float limit      = cursor.getFloat(cursor.getColumnIndex(ATTR_LIMIT));
         MonthYear limitMonth = MonthYear.parse( cursor.getString(cursor.getColumnIndex(ATTR_LIMIT_DATE)) );

         categoryWrapper = new CategoryWrapper(ID, name, icon, active, deletable, type, limit, limitMonth);
      }

      cursor.close();
      return categoryWrapper;
   }

   /**
    * Collects the month of every one-off income and expense. CopyOnWriteArraySet compares with
    * equals, so duplicates drop out only as far as MonthYear.equals treats two values as equal,
    * and iteration follows first insertion, incomes before expenses.
    */
   public Set<MonthYear> queryAllMonths() {
      Log.d(TAG, "queryAllMonths()");
      List<BalanceWrapper> incomes = queryAllBalances(BalanceType.BT_INCOME);

      List<BalanceWrapper> expenses = queryAllBalances(BalanceType.BT_EXPENSE);

      Log.d(TAG, incomes.size() + "..." + expenses.size());
      incomes.addAll(expenses);

      Set<MonthYear> monthYears = new CopyOnWriteArraySet<>();
      for (BalanceWrapper balance : incomes) {
         int month = Utils.extractMonthFromDate(balance.getDate());
         int year = Utils.extractYearFromDate(balance.getDate());

         monthYears.add(new MonthYear(year, month));
      }

      return monthYears;
   }

   public String queryMostRecentMonth() {
      openIfNot();
      // The subquery picks the highest _id among one-off rows, the row inserted last rather than
      // the one with the latest date; with no one-off rows max gives NULL, the _id comparison
      // matches nothing and the count is 0.
      Cursor incomeCursor  = mSQLiteDB.query(TABLE_NAME_INCOME, null, "_id" + "=(select max(_id) from " + TABLE_NAME_INCOME + " where " + ATTR_REPEATING + "=0)", null, null, null, null);
      Cursor expenseCursor = mSQLiteDB.query(TABLE_NAME_EXPENSE, null, "_id" + "=(select max(_id) from " + TABLE_NAME_EXPENSE + " where " + ATTR_REPEATING + "=0)", null, null, null, null);

      incomeCursor.moveToFirst();
      expenseCursor.moveToFirst();

      // An empty table contributes an empty string, which Utils.compare receives like any other
      // date.
      String maxIncomeDate  =  (incomeCursor.getCount() > 0) ? incomeCursor.getString(incomeCursor.getColumnIndex(ATTR_DATE)) : "";
      String maxExpenseDate =  (expenseCursor.getCount() > 0) ? expenseCursor.getString(expenseCursor.getColumnIndex(ATTR_DATE)) : "";

      incomeCursor.close();
      expenseCursor.close();

      return Utils.compare(maxIncomeDate, maxExpenseDate);
   }

   public CategoryWrapper getStandardCategory(BalanceType type) {
      openIfNot();
      String tableName = getCategoryTableName(type);
      // The name is a fixed constant written into the selection, so no argument binding is needed;
      // null is returned when no row has that name.
      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_NAME + "=" + "'" + STANDARD_CATEGORY_NAME + "'" , null, null, null, null);
      CategoryWrapper standardCategory = null;

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();
         int ID           = cursor.getInt(cursor.getColumnIndex("_id"));
         String name      = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
         String icon      = cursor.getString(cursor.getColumnIndex(ATTR_ICON));
         boolean active   = (cursor.getInt(cursor.getColumnIndex(ATTR_ACTIVE)) != 0);
         boolean deletable = (cursor.getInt(cursor.getColumnIndex(ATTR_DELETABLE)) != 0);
         float limit      = cursor.getFloat(cursor.getColumnIndex(ATTR_LIMIT));
         MonthYear limitMonth = MonthYear.parse( cursor.getString(cursor.getColumnIndex(ATTR_LIMIT_DATE)) );

         standardCategory = new CategoryWrapper(ID, name, icon, active, deletable, type, limit, limitMonth);
      }

      cursor.close();
      return standardCategory;
   }

   /**
    * Returns the number of rows deleted, 0 for an unknown id; ticketing rows whose balanceID names
    * this row are not touched here.
    */
   public long removeBalance(BalanceType type, int ID) {
      openIfNot();
      String tableName = getBalanceTableName(type);
      return mSQLiteDB.delete(tableName, "_id=" + ID, null);
   }

   /**
    * After the delete, every balance of that type still pointing at the old id is moved to the
    * standard category; templates and saving goals keep the old id.
    */
   public long removeCategory(BalanceType type, int ID) {
      openIfNot();
      String tableName = getCategoryTableName(type);
      long deleted = mSQLiteDB.delete(tableName, "_id=" + ID, null);
      checkCategoryIntegrity(type, ID, getStandardCategory(type));
      return deleted;
   }

   /**
    * Rewrites each matching balance through updateBalance with every field kept but the category;
    * for expenses updateBalance also writes the unchanged amount into linked ticketing rows.
    * newCategory must be non-null whenever a balance matches.
    */
   private void checkCategoryIntegrity(BalanceType type, int oldCategory, CategoryWrapper newCategory) {
      openIfNot();
      String tableName = getBalanceTableName(type);
      Cursor cursor = mSQLiteDB.query(tableName, null, ATTR_CATEGORY + "=" + oldCategory, null, null, null, null);

      if (cursor.getCount() > 0) {
         cursor.moveToFirst();

         while (!cursor.isAfterLast()) {
            int balanceID = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
            String date = cursor.getString(cursor.getColumnIndex(ATTR_DATE));
            float amount = cursor.getFloat(cursor.getColumnIndex(ATTR_AMOUNT));
            String nextRepeatingDate = cursor.getString(cursor.getColumnIndex(ATTR_NEXT_REPEATING_DATE));
            int repeating;
            try {
               repeating = cursor.getInt(cursor.getColumnIndex(ATTR_REPEATING));
            } catch (Exception exc) {
               repeating = 0;
            }
            updateBalance(type, balanceID, name, date, nextRepeatingDate, amount, repeating, newCategory.getID());
            cursor.moveToNext();
         }
      }

      cursor.close();
   }

   /**
    * Returns the number of template rows deleted, 0 for an unknown id.
    */
   public long removeTemplate(BalanceType type, int ID) {
      openIfNot();
      String tableName = getTemplateTableName(type);
      return mSQLiteDB.delete(tableName, "_id=" + ID, null);
   }

   /**
    * nextRepeatingDate is stored as next_repeating_date. Returns the number of
    * balance rows updated; the ticketing rows are not counted.
    */
   public long updateBalance(BalanceType type, int ID, String name, String date, String nextRepeatingDate, float amount, int repeating, int category) {
      // All six columns are overwritten, so callers pass the current values of fields they do not
      // change, as checkCategoryIntegrity and updateTicketing do.
      openIfNot();
      String tableName = getBalanceTableName(type);
      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_DATE, date);
      values.put(ATTR_NEXT_REPEATING_DATE, nextRepeatingDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_REPEATING, repeating);
      values.put(ATTR_CATEGORY, category);

      long updated = mSQLiteDB.update(tableName, values, "_id=" + ID, null);

      // Keeps a linked ticketing amount equal to the balance amount. Ticketing rows link to
      // expenses only, so an income with the same ID leaves them alone.
      if (type == BalanceType.BT_EXPENSE) {
         ContentValues ticketingValues = new ContentValues();
         ticketingValues.put(ATTR_AMOUNT, amount);

         mSQLiteDB.update(Database.TABLE_NAME_TICKETING, ticketingValues, ATTR_BALANCE_ID + "=" + ID, null);
      }
      return updated;
   }

   /**
    * Deletes the other rows that look like this balance: different _id, same name and category, an
    * amount strictly within 0.001, and a date containing the last five characters of this
    * balance's date, or only the last two when withDate is false. instr returns the position of
    * the match, and any nonzero position counts as true in SQLite. Returns the number of rows
    * deleted.
    */
   public long removeLikewiseBalance(BalanceWrapper balanceWrapper, Boolean withDate){
      openIfNot();
      String tableName = getBalanceTableName(balanceWrapper.getBalanceType());
      // Float amounts cannot be matched with equality, hence the band. Example: amount 12.5 gives
      // the bounds 12.501 and 12.499.
      float tolerance = 0.001F;
      float upperBound = balanceWrapper.getAmount()+tolerance;
      float lowerBound = balanceWrapper.getAmount()-tolerance;
      int countDeleted = mSQLiteDB.delete(tableName, "_id"+"!= ? AND "+ATTR_NAME+"= ? AND instr("+ATTR_DATE+", ?) AND "
              +ATTR_AMOUNT+"< ? AND "+ATTR_AMOUNT+"> ? AND "+ATTR_CATEGORY+"= ?", new String[]{
              String.valueOf(balanceWrapper.getID()),
              balanceWrapper.getName(),
              balanceWrapper.getDate().substring(balanceWrapper.getDate().length() - ((withDate)?5:2)),
              String.valueOf(upperBound),
                      String.valueOf(lowerBound),
              String.valueOf(balanceWrapper.getCategory().getID())
      });
      Log.d(Database.TAG,"deleted: "+countDeleted);
      return countDeleted;
   }

   /**
    * Changes only the active flag; name, icon and limit stay as they are.
    */
   public long updateCategoryActive(BalanceType type, int ID, boolean active) {
      openIfNot();

      String tableName = getCategoryTableName(type);

      ContentValues values = new ContentValues();
      values.put(ATTR_ACTIVE, active);
      return mSQLiteDB.update(tableName, values, "_id=" + ID, null);
   }

   /**
    * Leaves the limit columns untouched; a category keeps its limit across a rename.
    */
   public long updateCategory(BalanceType type, int ID, String name, String icon, boolean active, boolean deletable) {
      openIfNot();
      String tableName = getCategoryTableName(type);

      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_ICON, icon);
      values.put(ATTR_ACTIVE, active);
      values.put(ATTR_DELETABLE, deletable);
      return mSQLiteDB.update(tableName, values, "_id=" + ID, null);
   }

   /**
    * Sets the limit and its month without the zero check that updateLimit applies; a null
    * monthYear is replaced by new MonthYear().
    */
   public void insertLimit(BalanceType type, int ID, float limit, MonthYear monthYear) {
      openIfNot();
      String tableName = getCategoryTableName(type);

      ContentValues values = new ContentValues();
      values.put(ATTR_LIMIT, limit);
      values.put(ATTR_LIMIT_DATE, monthYear != null ? monthYear.asString() : new MonthYear().asString() );
      mSQLiteDB.update(tableName, values, "_id=" + ID, null);

   }

   /**
    * A limit of 0 clears both limit columns through deleteLimit. Otherwise the limit is written,
    * and date decides whether the stored limit month is replaced by new MonthYear() or kept.
    */
   public void updateLimit(BalanceType type, int ID, float limit, boolean date) {
      if(limit == 0) {
         deleteLimit(type, ID);
         return;
      }

      openIfNot();
      String tableName = getCategoryTableName(type);

      ContentValues values = new ContentValues();
      values.put(ATTR_LIMIT, limit);
      if (date) {
         values.put(ATTR_LIMIT_DATE, new MonthYear().asString());
      }
      mSQLiteDB.update(tableName, values, "_id=" + ID, null);

   }

   /**
    * Resets the category to the no-limit state, 0 with an empty month, and returns the number of
    * rows updated.
    */
   public long deleteLimit(BalanceType type, int ID) {
      openIfNot();
      String tableName = getCategoryTableName(type);

      ContentValues values = new ContentValues();
      values.put(ATTR_LIMIT, 0);
      values.put(ATTR_LIMIT_DATE, "");
      return mSQLiteDB.update(tableName, values, "_id=" + ID, null);

   }

   /**
    * Returns 0 both when the category has no limit and when no category has that id, so callers
    * cannot tell the two apart.
    */
   public Float getLimitFor(BalanceType type, int ID) {
      openIfNot();
      String tableName = getCategoryTableName(type);
      Cursor cursor = mSQLiteDB.query(tableName, new String[] { ATTR_LIMIT }, "_id = ?", new String[] { String.valueOf(ID) }, null, null, null);

      Float limit;
      if (cursor.moveToFirst()) {
         limit = cursor.getFloat(0);
      } else {
         limit = 0F;
      }
      cursor.close();

      return limit;
   }

   /**
    * Maps every category _id of the type to its limit, zero limits included; an empty table gives
    * an empty map.
    */
   public Map<Integer, Float> getLimits(BalanceType type) {
      openIfNot();
      Map<Integer, Float> result = new HashMap<>();
      String tableName = getCategoryTableName(type);
      Cursor c = mSQLiteDB.query(tableName, new String[] {"_id", ATTR_LIMIT} , null, null, null, null, null);
      if (c.moveToFirst()) {
         do {
            result.put(c.getInt(0), c.getFloat(1));
         } while (c.moveToNext());
      }
      c.close();

      return result;
   }

   /**
    * Inserts one goal row; the new _id is not returned, so callers that need it must query again.
    */
   public void addSavingGoal(String name, String creationDate, String date, float amount, float monthlyAmount, int category, int isopen) {
      openIfNot();
      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_CATEGORY, category);
      values.put(ATTR_DATE, date);
      values.put(ATTR_CREATION_DATE, creationDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_MONTHLY_AMOUNT, monthlyAmount);
      values.put(ATTR_ISOPEN, isopen);
      mSQLiteDB.insert(TABLE_NAME_SAVINGGOALS, null, values);
   }

   /**
    * Overwrites every goal column, so callers pass unchanged values back in; linked ticketing rows
    * are not touched.
    */
   public void updateSavingGoal(int ID, String name, String creationDate, String date, float amount, float monthlyAmount, int category, int isopen) {
      openIfNot();
      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_CATEGORY, category);
      values.put(ATTR_DATE, date);
      values.put(ATTR_CREATION_DATE, creationDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_MONTHLY_AMOUNT, monthlyAmount);
      values.put(ATTR_ISOPEN, isopen);
      mSQLiteDB.update(TABLE_NAME_SAVINGGOALS, values, "_id=" + ID, null);
   }

   /**
    * Records a payment toward a goal as two rows: first an expense balance, named "Ersparnis" when
    * name is empty and filed under the goal's category or -1, then a ticketing row whose balanceID
    * holds that expense's _id. The ticketing row keeps name as given, possibly empty. If the
    * expense insert fails, balanceID is stored as -1.
    */
   public void addTicketing(String name, String creationDate, float amount, int savingGoalID) {
      SavingGoalWrapper savingGoalWrapper = querySavingGoals(savingGoalID, -1, -1);

      long balanceID = insertBalance(
              BalanceType.BT_EXPENSE,
              TextUtils.isEmpty(name) ? "Ersparnis" : name,
              creationDate,
              amount,
              (savingGoalWrapper != null && savingGoalWrapper.getmCategory() != null) ? savingGoalWrapper.getmCategory().getID() : -1
      );

      // insertBalance may already have opened the handle; this call keeps the method correct when
      // the order of steps changes.
      openIfNot();
      ContentValues values = new ContentValues();
      values.put(ATTR_BALANCE_ID, balanceID);
      values.put(ATTR_NAME, name);
      values.put(ATTR_CREATION_DATE, creationDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_SAVINGGOAL, savingGoalID);

      mSQLiteDB.insert(TABLE_NAME_TICKETING, null, values);
   }

   /**
    * ID is the expense balance id, not the ticketing _id: it selects the expense to update and the
    * ticketing rows by balanceID. The search runs over one-off expenses only, so a repeating
    * expense with that id keeps its old amount.
    */
   public void updateTicketing(int ID, String name, String creationDate, float amount, int savingGoalID) {
      List<BalanceWrapper> balances = queryAllBalances(BalanceType.BT_EXPENSE);
      for (BalanceWrapper balance : balances) {
         if (balance.getID() == ID) {
            // BalanceWrapper wird aktualisiert, das betrifft nur den Wert und nicht den Namen.
            updateBalance(
                    BalanceType.BT_EXPENSE,
                    ID,
                    balance.getName(),
                    balance.getDate(),
                    balance.getNextRepeatingDate(),
                    amount,
                    balance.getRepeatingInterval(),
                    balance.getCategory() != null ? balance.getCategory().getID() : -1
            );
         }
      }

      openIfNot();
      ContentValues values = new ContentValues();
      values.put(ATTR_BALANCE_ID, ID);
      values.put(ATTR_NAME, name);
      values.put(ATTR_CREATION_DATE, creationDate);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_SAVINGGOAL, savingGoalID);

      // Every ticketing row with this balanceID receives all given fields; balanceID is rewritten
      // with the same value it was matched on.
      mSQLiteDB.update(TABLE_NAME_TICKETING, values, ATTR_BALANCE_ID + "=" + ID, null);
   }

   /**
    * Deletes the goal and then every ticketing row pointing at it; the expense balances that
    * addTicketing created for those payments stay in the expense table.
    */
   public void removeSavingGoal(int ID) {
      openIfNot();

      mSQLiteDB.delete(Database.TABLE_NAME_SAVINGGOALS, "_id=" + ID, null);
      removeAllTicketingsWithSavingGoal(ID);
   }

   public void removeAllTicketingsWithSavingGoal(int sgID) {
      openIfNot();

      // Returns nothing; the count of deleted ticketing rows is not passed on.
      mSQLiteDB.delete(Database.TABLE_NAME_TICKETING, Database.TICKETING_SAVINGGOAL_ID + "=" + sgID, null);
   }

   /**
    * Both IDs are needed because a ticketing _id and the ID of its expense balance are separate
    * numbers. Returns the number of ticketing rows deleted.
    */
   public long removeTicketing(int ID, int balanceID) {
      openIfNot();

      long deleted = mSQLiteDB.delete(Database.TABLE_NAME_TICKETING, "_id=" + ID, null);
      removeBalance(BalanceType.BT_EXPENSE, balanceID);
      return deleted;
   }

   /**
    * Overwrites name, amount and category and returns the number of rows updated, 0 for an unknown
    * id.
    */
   public long updateTemplate(BalanceType type, int ID, String name, float amount, int category) {
      openIfNot();
      String tableName = getTemplateTableName(type);
      ContentValues values = new ContentValues();
      values.put(ATTR_NAME, name);
      values.put(ATTR_AMOUNT, amount);
      values.put(ATTR_CATEGORY, category);

      return mSQLiteDB.update(tableName, values, "_id=" + ID, null);
   }

   /**
    * Only next_repeating_date changes; the filtered repeating queries take this value as the month
    * the row next falls due.
    */
   public void updateRepeatingDate(BalanceType type, int ID, String repeatingDate) {
      openIfNot();
      String tableName = getBalanceTableName(type);
      ContentValues values = new ContentValues();
      values.put(ATTR_NEXT_REPEATING_DATE, repeatingDate);
      mSQLiteDB.update(tableName, values, "_id=" + ID, null);
   }

   /**
    * The balance is deleted and inserted anew, so it gets a new _id; ticketing rows keep pointing
    * at the old one. Returns the number of rows removed from the old table.
    */
   public long transferBalance(BalanceType fromType, BalanceType toType, int ID, String name, String date, String repeatingDate, float amount, int repeat, int category) {
      long removed = removeBalance(fromType, ID);
      insertBalance(toType, name, date, repeatingDate, amount, repeat, category);
      return removed;
   }

   /**
    * Like transferBalance for templates: removed from one table and inserted into the other, so
    * the template gets a new _id; returns the number of rows removed.
    */
   public long transferTemplate(BalanceType fromType, BalanceType toType, int ID, String name, float amount, int category) {
      long removed = removeTemplate(fromType, ID);
      insertTemplate(toType, name, amount, category);
      return removed;
   }

   /**
    * Maps the type to its table. A null type makes the enum switch throw NullPointerException, and
    * a value outside the two cases would leave the empty name.
    */
   private String getBalanceTableName(BalanceType type) {
      String tableName = "";

      switch (type) {
         case BT_INCOME:
            tableName = TABLE_NAME_INCOME;
            break;

         case BT_EXPENSE:
            tableName = TABLE_NAME_EXPENSE;
            break;
      }
      return tableName;
   }


   /**
    * Category table for the type, chosen the same way as getBalanceTableName.
    */
   private String getCategoryTableName(BalanceType type) {
      String tableName = "";

      switch (type) {
         case BT_INCOME:
            tableName = TABLE_NAME_INCOME_CATEGORIES;
            break;

         case BT_EXPENSE:
            tableName = TABLE_NAME_EXPENSE_CATEGORIES;
            break;
      }
      return tableName;
   }

   /**
    * Template table for the type, chosen the same way as getBalanceTableName.
    */
   private String getTemplateTableName(BalanceType type) {
      String tableName = "";

      switch (type) {
         case BT_INCOME:
            tableName = TABLE_NAME_INCOME_TEMPLATES;
            break;

         case BT_EXPENSE:
            tableName = TABLE_NAME_EXPENSE_TEMPLATES;
            break;
      }
      return tableName;
   }


   /**
    * Reads the row the cursor currently points at without moving it, so the caller advances the
    * cursor; the category lookup runs a second query while this cursor is still open.
    */
   private BalanceWrapper parseCursorBalance(BalanceType type, Cursor cursor) {
      int ID = cursor.getInt(cursor.getColumnIndex("_id"));
      String name = cursor.getString(cursor.getColumnIndex(ATTR_NAME));
      String date = cursor.getString(cursor.getColumnIndex(ATTR_DATE));
      String nextRepeatingDate = cursor.getString(cursor.getColumnIndex(ATTR_NEXT_REPEATING_DATE));
      float amount = cursor.getFloat(cursor.getColumnIndex(ATTR_AMOUNT));
      int repeating;
      try {
         repeating = cursor.getInt(cursor.getColumnIndex(ATTR_REPEATING));
      } catch (Exception exc) {
         Log.e(TAG, "Getting repeating type error");
         repeating = 0;
      }
      CategoryWrapper categoryWrapper = queryCategory(type, cursor.getInt(cursor.getColumnIndex(ATTR_CATEGORY)));

      return new BalanceWrapper(ID, name, date, nextRepeatingDate, amount, repeating, categoryWrapper, type);
   }

   /**
    * Turns a repeating entry into one-off rows up to now: from the start date it inserts one
    * balance per occurrence while that date is not after the current moment, stepping by
    * repeatInterval months, and returns the first later occurrence formatted with
    * Utils.DATE_FORMAT. Returns null for a null type, an empty date or name, or an unparsable
    * date. Example: interval 1 and a start two months and five days back insert three rows and
    * return the start plus three months.
    */
   public String addPastRepeating(BalanceType type, String date, String name, float amount, int category, int repeatInterval) {
      Log.d(TAG, "addPastRepeating()");
      if (type == null || TextUtils.isEmpty(date) || TextUtils.isEmpty(name)) {
         return null;
      }

      Calendar cal = Calendar.getInstance();
      Date currentDate = cal.getTime();

      SimpleDateFormat sdf = new SimpleDateFormat(Utils.DATE_FORMAT, Locale.getDefault());
      Date tempDate;
      try {
         tempDate = sdf.parse(date);
         cal.setTime(tempDate);
      } catch (ParseException e) {
         e.printStackTrace();
         return null;
      }

      // compareTo >= 0 includes an occurrence at exactly the current moment or earlier; the
      // inserts use repeating 0, so they count as one-off rows.
      while (currentDate.compareTo(tempDate) >= 0) {
         insertBalance(type, name, sdf.format(tempDate), amount, 0, category);
         if (repeatInterval != 0) {
            // cal is advanced in place, so when Calendar.add clamps a day to a shorter month's
            // end, every later occurrence keeps the clamped day, e.g. day 31 becomes 30 and stays
            // 30.
            cal.add(Calendar.MONTH, repeatInterval);
         }
         tempDate = cal.getTime();
      }
      String nextDate =  sdf.format(tempDate);

      Log.d(TAG, "next date: " + nextDate);
      return nextDate;
   }

   /**
    * Runs the statement without openIfNot, so the database must already be open; the cursor comes
    * back on its first row and the caller must close it.
    */
   public Cursor execRawSQL(String sql) {
      Log.d(TAG, "execRawSQL(" + sql + ")");
      Cursor cursor = mSQLiteDB.rawQuery(sql, null);
      cursor.moveToFirst();
      return cursor;
   }

   /**
    * Empties all eight tables, reinserts the default categories through checkIntegrity, then calls
    * the listener on the same thread. The deletes skip openIfNot, so the handle must be open.
    * Deleting rows does not reset AUTOINCREMENT counters, so new rows continue above the old ids.
    */
   public void clearDatabase(IClearDatabaseListener listener) {
      Log.d(TAG, "clearDatabase()");
      mSQLiteDB.delete(TABLE_NAME_INCOME, null, null);
      mSQLiteDB.delete(TABLE_NAME_EXPENSE, null, null);
      mSQLiteDB.delete(TABLE_NAME_INCOME_CATEGORIES, null, null);
      mSQLiteDB.delete(TABLE_NAME_EXPENSE_CATEGORIES, null, null);
      mSQLiteDB.delete(TABLE_NAME_INCOME_TEMPLATES, null, null);
      mSQLiteDB.delete(TABLE_NAME_EXPENSE_TEMPLATES, null, null);
      mSQLiteDB.delete(TABLE_NAME_SAVINGGOALS, null, null);
      mSQLiteDB.delete(TABLE_NAME_TICKETING, null, null);
      checkIntegrity();
      listener.onFinishedClearingDatabase();
   }

   /**
    * False both before the first open and after close, when the handle is null, and when the
    * handle exists but SQLite reports it closed.
    */
   public boolean isOpen() {
      return mSQLiteDB != null && mSQLiteDB.isOpen();
   }
}
