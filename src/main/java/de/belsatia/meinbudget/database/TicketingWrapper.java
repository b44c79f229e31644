/*
 * Represents one ticketing record tied to a saving goal and to an expense row through balanceId.
 * It carries a title, a date string and an amount, and it supplies a fallback title when none is
 * set. Records order by year and month. Instances are Parcelable, with the saving goal written
 * inside as a nested Parcelable, and writeToParcel must match the Parcel constructor field for
 * field.
 */
package de.belsatia.meinbudget.database;

import android.os.Parcel;
import android.os.Parcelable;

import de.belsatia.meinbudget.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TicketingWrapper implements Comparable<TicketingWrapper>, Parcelable {
    private int mID;
    private float amount;
    private String date;
    private String title;
    private SavingGoalWrapper savingGoal;
    /**
     * Holds the _id of the matching row in the expenses table, which DatabaseHelper's version 8
     * upgrade fills for older tickets.
     */
    private int balanceId;

    public TicketingWrapper(int id, int balanceId, String title, String date, float amount, SavingGoalWrapper savingGoal) {
        this.amount=amount;
        this.date=date;
        this.mID=id;
        this.balanceId=balanceId;
        this.savingGoal=savingGoal;
        this.title=title;
    }

    /**
     * getmID and getID return the same field, and setmID and setID both write it.
     */
    public int getmID() {return mID;}

    public int getBalanceId() {return balanceId;}

    public void setBalanceId(int balanceId) {this.balanceId = balanceId;}

    public int getID() {return mID;}

    public void setID(int id) {mID=id;}

    @Override
    public int describeContents() {return 0;}

    public String getDate() {return date;}

    /**
     * A null or empty title falls back to a fixed label, so this method does not return null.
     */
    public String getTitle() {if(title!=null&& !title.equals("")){
        return title;} else{return "Ersparnis";}}

    public float getAmount() {return amount;}

    public SavingGoalWrapper getSavingGoal() {return savingGoal;}

    public void setmID(int mID) {this.mID = mID;}

    public void setDate(String date) {this.date = date;}

    public void setTitle(String title) {this.title = title;}

    public void setAmount(float amount) {this.amount = amount;}

    public void setSavingGoal(SavingGoalWrapper savingGoal) {this.savingGoal = savingGoal;}

    public static List<TicketingWrapper> sortItems(List<TicketingWrapper> unsorted){
        List<TicketingWrapper> sorted=new ArrayList<>();
        if(unsorted.size()>0){
            return sorted;
        } else{
            TicketingWrapper helper=null;
            for(TicketingWrapper item:unsorted){
                if(helper!=null){
                    int temp=item.compareTo(helper);
                    if(temp==1){
                        sorted.add(helper);}
                    else{
                        sorted.add(item);
                        continue;
                    }
                }
                helper=item;
            }
        }
        return sorted;
    }

    /**
     * balanceId is written second, straight after the id. The Parcel constructor reads the fields
     * back in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mID);
        dest.writeInt(this.balanceId);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeFloat(this.amount);
        dest.writeParcelable(this.savingGoal, flags);
    }

    protected TicketingWrapper(Parcel in) {
        this.mID = in.readInt();
        this.balanceId = in.readInt();
        this.title = in.readString();
        this.date = in.readString();
        this.amount = in.readFloat();
        this.savingGoal = in.readParcelable(SavingGoalWrapper.class.getClassLoader());
    }

    public static final Parcelable.Creator<TicketingWrapper> CREATOR = new Parcelable.Creator<TicketingWrapper>() {
        @Override
        public TicketingWrapper createFromParcel(Parcel source) {
            return new TicketingWrapper(source);
        }

        @Override
        public TicketingWrapper[] newArray(int size) {
            return new TicketingWrapper[size];
        }
    };

    /**
     * Orders oldest first by year, then month, and ignores the day. Example: this 2021-03 against
     * other 2020-11 returns 1 because 2021 > 2020. This 2021-03 against 2021-07 falls through to
     * the last branch and returns -1.
     */
    @Override
    public int compareTo(TicketingWrapper other) {
        int smonth=Utils.extractMonthFromDate(getDate());
        int syear=Utils.extractYearFromDate(getDate());
        int ymonth=Utils.extractMonthFromDate(other.getDate());
        int yyear=Utils.extractYearFromDate(other.getDate());
        if(syear>yyear){return 1;}
        else if(syear==yyear && smonth>ymonth){ return 1;}
        else if(syear==yyear && smonth==ymonth){return 0;}
        else return -1;
    }
}
