/*
 * Describes one income or expense category with its display data, a spending limit tied to a
 * month, and UI state such as the filter flag and a percentage. Identity is the numeric id: equals
 * and hashCode use only mID, while compareTo sorts by name ignoring case. So two categories with
 * different ids but the same name compare as 0 yet stay unequal. The object can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the fields in the same order.
 */
package de.belsatia.meinbudget.database;

import android.os.Parcel;
import android.os.Parcelable;

import de.belsatia.meinbudget.utils.MonthYear;

import java.io.Serializable;

/**
 *  Wrapper class for a single income or expense category item.
 *
 */

public class CategoryWrapper implements Comparable<CategoryWrapper>, Parcelable,
        Serializable
{
    private static final String TAG = "de.belsatia.meinbudget.database.CategoryWrapper";
    public static final int OTHERS_ID = 0;

    private int mID = -1;
    private float mLimit;
    private MonthYear mLimitDate;
    private String mName = null;
    private String mIcon = null;
    private boolean mActive;
    private boolean mDeletable;
    private BalanceType mBalanceType;
    private boolean mActiveAsFilter;
    /**
     * Only setPercentage writes this. No constructor fills it, so it starts at 0, but it is still
     * carried through the parcel.
     */
    private int percentage;

    /**
     * Leaves icon, flags, limit and limit month at their defaults of null, false and 0.
     */
    public CategoryWrapper(int id, String name, BalanceType type)
    {
        mID = id;
        mName = name;
        mBalanceType = type;
    }

    public CategoryWrapper(int id, String name, BalanceType type, float budget, MonthYear month)
    {
        mID = id;
        mName = name;
        mBalanceType = type;
        mLimit = budget;
        mLimitDate = month;
    }

    /**
     * Only this constructor switches the filter flag on. The two shorter constructors leave it
     * false.
     */
    public CategoryWrapper(int id, String name, String icon, boolean active, boolean deletable, BalanceType type, float budget, MonthYear month)
    {
        mID = id;
        mName = name;
        mIcon = icon;
        mActive = active;
        mDeletable = deletable;
        mBalanceType = type;
        mActiveAsFilter = true;
        mLimit = budget;
        mLimitDate = month;
    }

    public int getID()
    {
        return mID;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public float getLimit()
    {
        return mLimit;
    }

    public void setLimit(float value) {mLimit = value;};

    public String getName()
    {
        return mName;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public boolean isActive()
    {
        return mActive;
    }

    public boolean isDeletable()
    {
        return mDeletable;
    }

    public BalanceType getBalanceType()
    {
        return mBalanceType;
    }

    public boolean isActiveAsFilter()
    {
        return mActiveAsFilter;
    }

    public void setActiveAsFilter(boolean active)
    {
        mActiveAsFilter = active;
    }

    public MonthYear getLimitDate() {return mLimitDate;}


    /**
     * Compares ids only, so a copy with a changed name or limit still equals the original.
     * hashCode stays consistent with this by returning the id.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryWrapper that = (CategoryWrapper) o;
        return mID == that.mID;
    }

    @Override
    public int hashCode()
    {
        return mID;
    }

    @Override
    public String toString()
    {
        return "CategoryWrapper (" + mID + ": " + mName + ", " + mIcon + ")";
    }

    /**
     * Compares names after lowercasing both. Example: "apple" against "Banana" compares "apple"
     * with "banana" and gives a negative result. A null name in this object throws
     * NullPointerException.
     */
    @Override
    public int compareTo(CategoryWrapper o) {
        return this.mName.toLowerCase().compareTo(o.getName().toLowerCase());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the balance type as its enum ordinal, or -1 for null, so reordering the BalanceType
     * constants changes how parcelled data reads back. Booleans are written as single bytes of 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mID);
        dest.writeString(this.mName);
        dest.writeString(this.mIcon);
        dest.writeByte(this.mActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDeletable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mBalanceType == null ? -1 : this.mBalanceType.ordinal());
        dest.writeByte(this.mActiveAsFilter ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mLimit);
        dest.writeParcelable(this.mLimitDate, flags);
        dest.writeInt(this.percentage);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. An ordinal of -1 turns back
     * into a null type, and any nonzero byte reads as true.
     */
    protected CategoryWrapper(Parcel in) {
        this.mID = in.readInt();
        this.mName = in.readString();
        this.mIcon = in.readString();
        this.mActive = in.readByte() != 0;
        this.mDeletable = in.readByte() != 0;
        int tmpMBalanceType = in.readInt();
        this.mBalanceType = tmpMBalanceType == -1 ? null : BalanceType.values()[tmpMBalanceType];
        this.mActiveAsFilter = in.readByte() != 0;
        this.mLimit = in.readFloat();
        this.mLimitDate = in.readParcelable(MonthYear.class.getClassLoader());
        this.percentage = in.readInt();
    }

    public static final Parcelable.Creator<CategoryWrapper> CREATOR = new Parcelable.Creator<CategoryWrapper>() {
        @Override
        public CategoryWrapper createFromParcel(Parcel source) {
            return new CategoryWrapper(source);
        }

        @Override
        public CategoryWrapper[] newArray(int size) {
            return new CategoryWrapper[size];
        }
    };
}
