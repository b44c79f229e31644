/*
 * Represents a calendar month as a year plus a 1-based month and does arithmetic over it. It can
 * step one month forward or back, list or count every month between two inclusive ends, parse and
 * format the "year-month" text form, and compare values for equality. Instances can pass through
 * Android parcels or Java serialization; writeToParcel and the Parcel constructor must keep the
 * order year, then month.
 */
package de.belsatia.meinbudget.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthYear implements Comparable, Parcelable, Serializable {
	public static int NO_MONTH = -1;

	private int mYear;
	private int mMonth;

	public MonthYear(int year, int month) {
		mYear = year;
		mMonth = month;
	}

	public MonthYear(String date) {
		mYear = Utils.extractYearFromDate(date);
		mMonth = Utils.extractMonthFromDate(date);
	}

	public MonthYear() {
		Calendar cal = GregorianCalendar.getInstance();

		mYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 range that the other methods
		// expect.
		mMonth = cal.get(Calendar.MONTH) + 1;
	}

	public int getYear() {
		return mYear;
	}

	public int getMonth() {
		return mMonth;
	}

	public String asString() {
		// Produces the text that parse reads back; for example, 2023 and 4 give "2023-4" with no
		// zero padding.
		return String.format(Locale.ENGLISH, "%d-%d", mYear, mMonth);
	}

	public static MonthYear parse(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}

		// A string without a dash, or with parts that are not numbers, throws inside the try and
		// ends as null, just as empty or null input does above.
		try {
			String[] tokens = date.split("-");
			return new MonthYear(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]));
		} catch (Exception ignored) {
		}

		return null;
	}

	public static List<MonthYear> computeTimeSpan(MonthYear start) {
		return computeTimeSpan(start,new MonthYear());
	}

    public static List<MonthYear> computeTimeSpan(MonthYear start, int numberoftime) {
        MonthYear stop= start;

        // Moving numberoftime months forward and then listing inclusively yields numberoftime + 1
        // entries; for example, 2023-11 with 3 gives 2023-11 through 2024-2, which is four months.
        for (int i = 0; i<numberoftime; i++){
            stop=moveMonthYear(stop, true);
        }
        return computeTimeSpan(start, stop);
    }

	public static List<MonthYear> computeTimeSpan(MonthYear start, MonthYear stop) {
		List<MonthYear> list = new ArrayList<MonthYear>();

		// Both ends are included, and years between the ends add all months 1 to 12; if start lies
		// after stop, the loops add nothing and the list is empty.
		for (int y = start.getYear(); y <= stop.getYear(); ++y) {
			int start_m = (y == start.getYear()) ? start.getMonth() : 1;
			int stop_m = (y == stop.getYear()) ? stop.getMonth() : 12;

			for (int m = start_m; m <=stop_m; ++m) {
				list.add(new MonthYear(y, m));
			}
		}

		return list;
	}

	public static int computeTimeSpanInt(MonthYear start, MonthYear stop) {
		int y1;
		int y2;
		int m1;
		int m2;
		int anzahl = 0;
		int y;
		int start_m;
		int stop_m;
		int m;
		y1 = start.getYear();
		y2 = stop.getYear();
		m1 = start.getMonth();
		m2 = stop.getMonth();
        try {
            // Counts the same months that computeTimeSpan would list, without building the list;
            // for example, 2023-11 to 2024-2 gives 4.
            for (y = y1; y <= y2; ++y) {
                start_m = (y == y1) ? m1 : 1;
                stop_m = (y == y2) ? m2 : 12;
                for (m = start_m; m <= stop_m; ++m) {
                    anzahl++;

                }
            }
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryError();

        }
		return anzahl;
	}

	public static MonthYear moveMonthYear(MonthYear monthYear, boolean isNext) {
		int monthOffset = isNext ? 1 : -1;
		// Works on a zero-based month and adds 12 before the second modulo so that stepping back
		// from January stays positive: month 1 backward gives (0 - 1) % 12 = -1, then 11, then 12.
		int month = ((((monthYear.getMonth() - 1) + monthOffset) % 12) + 12) % 12 + 1;
		int year = monthYear.getYear();

		// The year changes only when the step wrapped, that is, forward landing on January or
		// backward landing on December.
		if (isNext && month == 1) {
			++year;
		} else if (!isNext && month == 12) {
			--year;
		}

		return new MonthYear(year, month);
	}

	public String getShortDateString() {
		String month = Months.check(mMonth).toString();
		int year = mYear;

		// Gives a short year by subtracting 2000; for example, 2023 gives 23, and 2005 gives 5
		// without padding.
		return month + " " + (year - 2000);
	}

	@Override
	public String toString() {
		String month = Months.check(mMonth).toString();
		int year = mYear;

		return month + " " + year;
	}

	public String monthToString() {
		return Months.check(mMonth).toString();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof MonthYear)) {
			return false;
		}

		MonthYear other = (MonthYear) o;

		return other.getYear() == mYear && other.getMonth() == mMonth;
	}

	/*
	 * Compares another MonthYear with this MonthYear. Returns 1 if the other object is "after" the current one,
	 * -1 if it is before and 0 if both are equal
	 */
	@Override
	public int compareTo(Object o) {
		MonthYear other = (MonthYear) o;
		int op_year = other.getYear();
		int op_month = other.getMonth();

		// A later other yields 1, so a natural-order sort of MonthYear values places later months
		// first.
		if (op_year < mYear) {
			return -1;
		} else if (op_year > mYear) {
			return 1;
		}

		if (op_month < mMonth) {
			return -1;
		} else if (op_month > mMonth) {
			return 1;
		}

		return 0;
	}

	@Override
	public int hashCode() {
		// Uses only year and month, matching equals; since the month stays within 1 to 12, no two
		// year-month pairs share a hash.
		return mYear * 31 + mMonth;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mYear);
		dest.writeInt(mMonth);
	}

	public static final Parcelable.Creator<MonthYear> CREATOR = new Parcelable.Creator<MonthYear>() {
		public MonthYear createFromParcel(Parcel in) {
			return new MonthYear(in);
		}

		public MonthYear[] newArray(int size) {
			return new MonthYear[size];
		}
	};

	protected MonthYear(Parcel in) {
		mYear = in.readInt();
		mMonth = in.readInt();
	}
}
