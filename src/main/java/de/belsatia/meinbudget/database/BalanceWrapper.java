/*
 * Holds one income or expense entry as plain values plus a parsed date, and orders entries by
 * date. The constructor and setDate keep mDate and mLocalDate in step by parsing the string with
 * Joda's LocalDate. compareTo does not use the parsed copy. It reads year, month and day out of
 * mDate through Utils, so sorting depends on the string alone.
 */
package de.belsatia.meinbudget.database;

import de.belsatia.meinbudget.utils.Utils;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 *  Wrapper class for a balance item (income or an expense).
 *
 */

public class BalanceWrapper implements Comparable, Serializable
{
    private int mID = -1;
    private String mName = null;
    private String mDate = null;
    private String mNextRepeatingDate = null;
    private float mAmount = 0.f;
    /**
     * Zero means a one-off entry, and isRepeating tests exactly this. Rows from DatabaseHelper
     * hold month counts such as 3, 6 or 12 after its version 9 migration.
     */
    private int mRepeatingInterval = 0;
    private CategoryWrapper mCategory = null;
    private BalanceType mType;
    private LocalDate mLocalDate;

    public LocalDate getLocalDate() {
        return mLocalDate;
    }

    /**
     * date must be a string Joda's LocalDate can parse, because it is parsed as soon as the object
     * is built.
     */
    public BalanceWrapper (int id, String name, String date, String next_repeating_date,
                           float amount, int repeating, CategoryWrapper category, BalanceType type)
    {
        mID = id;
        mName = name;
        mDate = date;
        mNextRepeatingDate = next_repeating_date;
        mAmount = amount;
        mRepeatingInterval = repeating;
        mCategory = category;
        mType = type;
        // setDate parses it again.
        mLocalDate=new LocalDate(mDate);
    }

    public int getID()
    {
        return mID;
    }

    public String getName()
    {
        return mName;
    }

    public String getDate()
    {
        return mDate;
    }

    public String getNextRepeatingDate()
    {
        return mNextRepeatingDate;
    }

    public float getAmount()
    {
        return mAmount;
    }

    public boolean isRepeating()
    {
        return mRepeatingInterval != 0;
    }

    public int getRepeatingInterval()
    {
        return mRepeatingInterval;
    }

    public CategoryWrapper getCategory()
    {
        return mCategory;
    }

    public BalanceType getBalanceType()
    {
        return mType;
    }

    /**
     * Sets both the string and the parsed date, so getLocalDate does not lag behind getDate.
     */
    public void setDate(String date)
    {
        mDate = date;
        mLocalDate = new LocalDate(date);
    }

    /**
     * Orders newest first, so a negative result means this entry is the later one. Example: this
     * 2021-05-01 against other 2021-03-10 reaches otherMonth 3 < 5 and returns -1, so this entry
     * sorts ahead. Entries on the same day compare as 0. An argument that is not a BalanceWrapper
     * fails the cast.
     */
    @Override
    public int compareTo(Object other)
    {
        BalanceWrapper otherObj = (BalanceWrapper) other;
        String otherDate = otherObj.getDate();

        int otherYear = Utils.extractYearFromDate(otherDate);
        int otherMonth = Utils.extractMonthFromDate(otherDate);
        int otherDay = Utils.extractDayFromDate(otherDate);

        int year = Utils.extractYearFromDate(mDate);
        int month = Utils.extractMonthFromDate(mDate);
        int day = Utils.extractDayFromDate(mDate);

        if (otherYear < year)
        {
            return -1;
        }
        else if (otherYear > year)
        {
            return 1;
        }
        else if (otherMonth < month)
        {
            return -1;
        }
        else if (otherMonth > month)
        {
            return 1;
        }
        else if (otherDay < day)
        {
            return -1;
        }
        else if (otherDay > day)
        {
            return 1;
        }

        return 0;
    }
}
