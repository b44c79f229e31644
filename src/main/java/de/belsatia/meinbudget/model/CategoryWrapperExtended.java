/*
 * Pairs a category with an amount for one month so the pair can be sorted, compared and sent
 * through Android parcels. Ordering is by month first, then by how much of the category limit the
 * amount uses, with the largest share first. The showMonth flag is a plain per-object setting that
 * is not parcelled and is not part of equals or hashCode, so it reads false again on an instance
 * rebuilt from a parcel.
 */
package de.belsatia.meinbudget.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.utils.MonthYear;

public class CategoryWrapperExtended implements Parcelable, Comparable<CategoryWrapperExtended> {

    CategoryWrapper categoryWrapper;
    MonthYear monthYear;
    float amount;
    boolean showMonth;

    public CategoryWrapperExtended(CategoryWrapper category, float amount, MonthYear monthYear) {
        this.categoryWrapper = category;
        this.amount = amount;
        this.monthYear = monthYear;
    }

    public boolean isShowMonth() {
        return showMonth;
    }

    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
    }

    public CategoryWrapper getCategoryWrapper() {
        return categoryWrapper;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Takes a boxed Float, so passing null throws a NullPointerException when it is unboxed.
     */
    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public MonthYear getMonthYear() {
        return monthYear;
    }

    @Override
    public int compareTo(CategoryWrapperExtended o) {
        // monthYear must be non-null on both sides; entries of different months never reach the
        // limit comparison.
        int result = this.monthYear.compareTo(o.getMonthYear());
        if (result != 0) {
            return result;
        }
        float limit = this.getCategoryWrapper().getLimit();
        // Share of the limit used; a category without a positive limit counts as 0. Example: 150
        // against a limit of 200 gives 0.75, and 50 against 100 gives 0.5.
        float now = limit > 0f ? this.getAmount() / this.getCategoryWrapper().getLimit() : 0;
        float then = o.getCategoryWrapper().getLimit() > 0f ? o.getAmount() / o.getCategoryWrapper().getLimit() : 0;
        // Descending by share, so in the example the 0.75 entry sorts before the 0.5 one; equal
        // shares tie at 0.
        return now > then ? -1 : now < then ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (month, category, amount) must match the read order in the parcel
        // constructor below.
        dest.writeParcelable(this.monthYear, flags);
        dest.writeParcelable(this.categoryWrapper, flags);
        dest.writeFloat(this.amount);
    }

    protected CategoryWrapperExtended(Parcel in) {
        this.monthYear = in.readParcelable(MonthYear.class.getClassLoader());
        this.categoryWrapper = in.readParcelable(CategoryWrapper.class.getClassLoader());
        this.amount = in.readFloat();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryWrapperExtended that = (CategoryWrapperExtended) o;

        if (Float.compare(that.amount, amount) != 0) return false;
        if (monthYear != null ? !monthYear.equals(that.monthYear) : that.monthYear != null)
            return false;
        return categoryWrapper != null ? categoryWrapper.equals(that.categoryWrapper) : that.categoryWrapper == null;
    }

    @Override
    public int hashCode() {
        int result = monthYear != null ? monthYear.hashCode() : 0;
        result = 31 * result + (categoryWrapper != null ? categoryWrapper.hashCode() : 0);
        // Both 0.0f and -0.0f compare equal to +0.0f here, so either zero adds 0 to the hash.
        result = 31 * result + (amount != +0.0f ? Float.floatToIntBits(amount) : 0);
        return result;
    }

    public static final Creator<CategoryWrapperExtended> CREATOR = new Creator<CategoryWrapperExtended>() {
        @Override
        public CategoryWrapperExtended createFromParcel(Parcel in) {
            return new CategoryWrapperExtended(in);
        }

        @Override
        public CategoryWrapperExtended[] newArray(int size) {
            return new CategoryWrapperExtended[size];
        }
    };
}
