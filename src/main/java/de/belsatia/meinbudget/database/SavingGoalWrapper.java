/*
 * Holds one saving goal: a target amount, a monthly contribution, creation and target dates as
 * strings, an open flag and a category. getNumberOfRates derives how many monthly payments reach
 * the target. compareTo orders goals by creation month. Instances can be passed as Parcelables.
 * writeToParcel and the Parcel constructor share one field order, and the category is nested
 * inside as its own Parcelable.
 */
package de.belsatia.meinbudget.database;

import android.os.Parcel;
import android.os.Parcelable;

import de.belsatia.meinbudget.utils.Utils;

import java.io.Serializable;

public class SavingGoalWrapper implements Comparable, Parcelable, Serializable{
    private int mID;
    private float mAmount;
    private String date;
    private float mMonthlyAmount;
    private String creationDate;
    private String mName;
    /**
     * Kept as an int, matching the integer isopen column. This class only stores the value and
     * does not interpret it.
     */
    private int isOpen;
    private CategoryWrapper mCategory;

    /**
     * The arguments come in a different order from the field declarations: monthlyAmount comes
     * before amount.
     */
    public SavingGoalWrapper(int id, String name, float monthlyAmount, float amount, String creationDate, String date, CategoryWrapper category, int _open) {
        this.date=date;
        this.mMonthlyAmount=monthlyAmount;
        this.mAmount=amount;
        this.mCategory=category;
        this.mID=id;
        this.mName=name;
        this.creationDate=creationDate;
        this.isOpen=_open;
    }

    public String getDate() {return date;}

    public CategoryWrapper getmCategory() {return mCategory;}

    public float getmAmount() {return mAmount;}

    public int getmID() {return mID;}

    public String getmName() {return mName;}

    public void setDate(String date) {this.date = date;}

    public void setmAmount(float mAmount) {this.mAmount = mAmount;}

    public void setmCategory(CategoryWrapper mCategory) {this.mCategory = mCategory;}

    public void setmID(int mID) {this.mID = mID;}

    public void setmName(String mName) {this.mName = mName;}

    public float getmMonthlyAmount() {return mMonthlyAmount;}

    public void setmMonthlyAmount(float mMonthlyAmount) {this.mMonthlyAmount = mMonthlyAmount;}

    public void setCreationDate(String creationDate) {this.creationDate = creationDate;}

    public String getCreationDate() {return creationDate;}

    public void setIsOpen(int _open) {this.isOpen = _open;}

    public int getIsOpen() {return isOpen;}

    /**
     * Rounds up so that a partial final payment still counts as a rate. Example: 1000 / 300 =
     * 3.33, and ceil gives 4. If the monthly amount is zero, float division gives infinity, which
     * the int cast turns into Integer.MAX_VALUE. 0 / 0 gives NaN, which casts to 0.
     */
    public int getNumberOfRates(){
        float result= mAmount/mMonthlyAmount;
        int roundedResult= (int)Math.ceil(result);
        return roundedResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor below. The category is written
     * through CategoryWrapper's own parcel code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mID);
        dest.writeString(this.mName);
        dest.writeFloat(this.mAmount);
        dest.writeFloat(this.mMonthlyAmount);
        dest.writeString(this.date);
        dest.writeString(this.creationDate);
        dest.writeParcelable(this.mCategory, flags);
        dest.writeInt(this.isOpen);
    }

    protected SavingGoalWrapper(Parcel in) {
        this.mID = in.readInt();
        this.mName = in.readString();
        this.mAmount = in.readFloat();
        this.mMonthlyAmount = in.readFloat();
        this.date = in.readString();
        this.creationDate = in.readString();
        this.mCategory = in.readParcelable(CategoryWrapper.class.getClassLoader());
        this.isOpen = in.readInt();
    }

    public static final Creator<SavingGoalWrapper> CREATOR = new Creator<SavingGoalWrapper>() {
        @Override
        public SavingGoalWrapper createFromParcel(Parcel source) {
            return new SavingGoalWrapper(source);
        }

        @Override
        public SavingGoalWrapper[] newArray(int size) {
            return new SavingGoalWrapper[size];
        }
    };

    /**
     * Orders by creation year and month only, newest first, and ignores the day. Example: a goal
     * created in 2021-06 against one from 2021-02 returns -1, so the June goal sorts first. Two
     * goals from the same month compare as 0.
     */
    @Override
    public int compareTo(Object o) {
        SavingGoalWrapper other=(SavingGoalWrapper)o;
        int otherCreationYear = Utils.extractYearFromDate(other.getCreationDate());
        int otherCreationMonth = Utils.extractMonthFromDate(other.getCreationDate());
        int year = Utils.extractYearFromDate(getCreationDate());
        int month = Utils.extractMonthFromDate(getCreationDate());
        if(otherCreationYear < year){
            return -1;
        } else if(otherCreationYear > year){
            return 1;
        } else if(otherCreationMonth < month){
            return -1;
        } else if(otherCreationMonth > month){
            return 1;
        } else{
            return 0;
        }
    }
}
