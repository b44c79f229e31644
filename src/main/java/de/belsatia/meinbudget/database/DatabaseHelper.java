/*
 * Creates and migrates the app's SQLite schema. The schema has tables for income and expense
 * categories, income and expense entries, templates for each, saving goals and ticketing records.
 * onCreate builds the current layout in one pass for a fresh database. onUpgrade brings an older
 * file forward through a chain of separate version checks. Each check tests only the old version,
 * so a version 1 database runs every block in ascending order, and each block can rely on the
 * tables and columns added before it.
 */
package de.belsatia.meinbudget.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Extends the SQLiteOpenHelper in order to generate the database layout.
 *
 */

public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String TABLE_INCOME_CATEGORIES = "income_categories";
    private static final String TABLE_EXPENSE_CATEGORIES = "expense_categories";
    private static final String TABLE_INCOME = "income";
    private static final String TABLE_EXPENSES = "expenses";
    private static final String TABLE_INCOME_TEMPLATES = "income_templates";
    private static final String TABLE_EXPENSE_TEMPLATES = "expense_templates";
    private static final String TABLE_SAVINGGOALS = "savinggoals";
    private static final String TABLE_TICKETING = "ticketing";


    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_ICON = "icon";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_DELETABLE = "deletable";

    /**
     * SQL uses the string values, so "limits" and "limitsDate" are the real column names that
     * stored databases contain.
     */
    private static final String KEY_LIMIT = "limits";
    private static final String KEY_LIMIT_DATE = "limitsDate";

    private static final String KEY_DATE = "date";
    private static final String KEY_NEXT_REPEATING_DATE = "next_repeating_date";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_REPEATING = "repeating";
    private static final String KEY_CATEGORY = "category";

    private static final String KEY_ISOPEN = "isopen";
    private static final String KEY_MONTHLY_AMOUNT ="monthly_amount";
    private static final String KEY_CREATION_DATE ="creation_date";
    private static final String KEY_SAVINGGOAL ="savingGoal";
    private static final String KEY_BALANCE_ID ="balanceID";

    private static final String DATABASE_NAME = "meinbudget";

    // Increment the database version number if the structure of the database changes,
    // so that you will get an callback method (usually onUpgrade()) for database upgrades.
    private static final int DATABASE_VERSION = 9;

    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each entry and template table points at its own category table through a foreign key on
     * category. savinggoals has a category column without that constraint. ticketing refers to an
     * expense row only through balanceID.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table " + TABLE_INCOME_CATEGORIES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text," +
                KEY_ICON + " text," + KEY_ACTIVE + " integer," + KEY_DELETABLE + " integer, " + KEY_LIMIT + " real, " + KEY_LIMIT_DATE + " text );");
        db.execSQL("create table " + TABLE_EXPENSE_CATEGORIES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text," +
                KEY_ICON + " text, " + KEY_ACTIVE + " integer, " + KEY_DELETABLE + " integer, " + KEY_LIMIT + " real, " + KEY_LIMIT_DATE + " text );");
        db.execSQL("create table " + TABLE_INCOME + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text," +
                KEY_DATE + " text, " + KEY_NEXT_REPEATING_DATE + " text, " + KEY_AMOUNT + " real, " + KEY_REPEATING + " integer, " +
                KEY_CATEGORY + " integer," + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_INCOME_CATEGORIES + "(" + KEY_ID + ") );");
        db.execSQL("create table " + TABLE_EXPENSES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text," +
                KEY_DATE + " text, " + KEY_NEXT_REPEATING_DATE + " text, " + KEY_AMOUNT + " real, " + KEY_REPEATING + " integer, " +
                KEY_CATEGORY + " integer, " + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_EXPENSE_CATEGORIES + "(" + KEY_ID + ") );");
        db.execSQL("create table " + TABLE_INCOME_TEMPLATES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " + KEY_AMOUNT + " real, " +
                KEY_CATEGORY + " integer, " + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_INCOME_CATEGORIES + "(" + KEY_ID + ") );");
        db.execSQL("create table " + TABLE_EXPENSE_TEMPLATES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " + KEY_AMOUNT + " real, " +
                KEY_CATEGORY + " integer, " + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_EXPENSE_CATEGORIES + "(" + KEY_ID + ") );");
        // Saving goal amounts are declared integer here, whereas entries and templates declare
        // amount as real.
        db.execSQL("create table " + TABLE_SAVINGGOALS + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " +
                KEY_CATEGORY + " integer, " + KEY_CREATION_DATE +" text, " + KEY_DATE + " text, " + KEY_AMOUNT + " integer, " + KEY_MONTHLY_AMOUNT + " integer, " + KEY_ISOPEN + " integer );");
        // balanceID holds the _id of an expenses row, as the version 8 upgrade fills it.
        db.execSQL("create table " + TABLE_TICKETING + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_BALANCE_ID + " integer, " + KEY_NAME + " text, " +  KEY_CREATION_DATE + " text, " + KEY_AMOUNT + " integer, " + KEY_SAVINGGOAL + " integer );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Version 1 category tables had no active or deletable columns. Existing rows get NULL in
        // them because no default is given.
        if (oldVersion < 2)
        {
            db.execSQL("alter table " + TABLE_INCOME_CATEGORIES + " add column " + KEY_ACTIVE + " integer;");
            db.execSQL("alter table " + TABLE_INCOME_CATEGORIES + " add column " + KEY_DELETABLE + " integer;");
            db.execSQL("alter table " + TABLE_EXPENSE_CATEGORIES + " add column " + KEY_ACTIVE + " integer;");
            db.execSQL("alter table " + TABLE_EXPENSE_CATEGORIES + " add column " + KEY_DELETABLE + " integer;");
        }

        if (oldVersion < 3)
        {
            db.execSQL("alter table " + TABLE_INCOME + " add column " + KEY_NAME + " text;");
            db.execSQL("alter table " + TABLE_EXPENSES + " add column " + KEY_NAME + " text;");
        }

        // Uses the same template table definitions as onCreate, so upgraded and fresh databases
        // end up alike.
        if (oldVersion < 4)
        {
            db.execSQL("create table " + TABLE_INCOME_TEMPLATES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " + KEY_AMOUNT + " real, " +
                    KEY_CATEGORY + " integer, " + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_INCOME_CATEGORIES + "(" + KEY_ID + ") );");
            db.execSQL("create table " + TABLE_EXPENSE_TEMPLATES + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " + KEY_AMOUNT + " real, " +
                    KEY_CATEGORY + " integer, " + "foreign key(" + KEY_CATEGORY + ") references " + TABLE_EXPENSE_CATEGORIES + "(" + KEY_ID + ") );");
        }

        if (oldVersion < 5)
        {
            db.execSQL ("alter table " + TABLE_INCOME + " add column " + KEY_NEXT_REPEATING_DATE + " text;");
            db.execSQL ("alter table " + TABLE_EXPENSES + " add column " + KEY_NEXT_REPEATING_DATE + " text;");
        }

        if (oldVersion < 6) {
            db.execSQL("alter table " + TABLE_INCOME_CATEGORIES + " add column " + KEY_LIMIT + " real;");
            db.execSQL("alter table " + TABLE_EXPENSE_CATEGORIES + " add column " + KEY_LIMIT + " real;");
            db.execSQL( "alter table " + TABLE_INCOME_CATEGORIES +" add column " + KEY_LIMIT_DATE + " text;");
            db.execSQL( "alter table " + TABLE_EXPENSE_CATEGORIES +" add column " + KEY_LIMIT_DATE + " text;");
        }

        // Ticketing is created here without balanceID, and the next block adds that column. Both
        // paths end with the same columns, but in a different order, which is harmless because
        // reads look columns up by name.
        if (oldVersion < 7){
            db.execSQL("create table " + TABLE_SAVINGGOALS + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " +
                    KEY_CATEGORY + " integer, " + KEY_CREATION_DATE +" text, " + KEY_DATE + " text, " + KEY_AMOUNT + " integer, " + KEY_MONTHLY_AMOUNT + " integer, " + KEY_ISOPEN + " integer );");
            db.execSQL("create table " + TABLE_TICKETING + " ( " + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " +  KEY_CREATION_DATE + " text, " + KEY_AMOUNT + " integer, " + KEY_SAVINGGOAL + " integer );");
        }

        // Backfills one expense for each existing ticket and stores the new expense row id in that
        // ticket's balanceID.
        if (oldVersion < 8){
            db.execSQL("alter table " + TABLE_TICKETING + " add column " + KEY_BALANCE_ID + " integer;"); //Adds balanceID

            //Generates expenses for every ticketing event
            Cursor tickets = db.query(TABLE_TICKETING,null,null,null,null,null,null);
            if(tickets.getCount()>0){
                tickets.moveToFirst();
                while(!tickets.isAfterLast()){
                    String name = tickets.getString(tickets.getColumnIndex(KEY_NAME));
                    // The ticket's creation date becomes the expense date. next_repeating_date is
                    // not set, so it stays NULL.
                    String creationDate = tickets.getString(tickets.getColumnIndex(KEY_CREATION_DATE)) ;
                    int amount = tickets.getInt(tickets.getColumnIndex(KEY_AMOUNT));
                    int ID = tickets.getInt(tickets.getColumnIndex(KEY_ID));

                    //Generate the expense
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(KEY_NAME, name);
                    contentValues.put(KEY_DATE, creationDate);
                    contentValues.put(KEY_AMOUNT, amount);
                    contentValues.put(KEY_REPEATING, 0);
                    // Every generated expense gets category id 1 and repeating 0. BalanceWrapper
                    // reads a repeating value of 0 as a one-off entry.
                    contentValues.put(KEY_CATEGORY, 1);
                    // insert returns the new row id, or -1 if the insert fails. That value is
                    // written into the ticket as it is.
                    long balanceEntry = db.insert(TABLE_EXPENSES, null, contentValues);

                    //Set the ticket entries reference to the balanceItem
                    ContentValues contentValuesSecond = new ContentValues();
                    contentValuesSecond.put(KEY_BALANCE_ID, balanceEntry);
                    // The where clause is built by appending the integer id, which needs no
                    // quoting.
                    db.update(TABLE_TICKETING,contentValuesSecond,KEY_ID + "=" + ID,null);
                    tickets.moveToNext();
                }
            }

            // Runs after the loop, and also when the table had no rows.
            tickets.close();

        }

        // The three updates for each table run from the highest old value down, so no row is
        // converted twice. Example: a row holding 2 becomes 3. If 2→3 ran before 3→6, that row
        // would then be raised again to 6. Other values, such as 0 and 1, are left unchanged.
        if (oldVersion <9){
                /*Converts the stored repeating values (2, 3, 4) into month intervals (3, 6, 12).
                */
            db.execSQL("UPDATE "+TABLE_EXPENSES+" SET "+KEY_REPEATING+" = 12 WHERE "+KEY_REPEATING+" = 4;");
            db.execSQL("UPDATE "+TABLE_EXPENSES+" SET "+KEY_REPEATING+" = 6 WHERE "+KEY_REPEATING+" = 3;");
            db.execSQL("UPDATE "+TABLE_EXPENSES+" SET "+KEY_REPEATING+" = 3 WHERE "+KEY_REPEATING+" = 2;");

            db.execSQL("UPDATE "+TABLE_INCOME+" SET "+KEY_REPEATING+" = 12 WHERE "+KEY_REPEATING+" = 4;");
            db.execSQL("UPDATE "+TABLE_INCOME+" SET "+KEY_REPEATING+" = 6 WHERE "+KEY_REPEATING+" = 3;");
            db.execSQL("UPDATE "+TABLE_INCOME+" SET "+KEY_REPEATING+" = 3 WHERE "+KEY_REPEATING+" = 2;");
        }
    }
}
