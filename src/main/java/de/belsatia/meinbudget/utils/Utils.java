package de.belsatia.meinbudget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.belsatia.meinbudget.database.BalanceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for dates in DATE_FORMAT, amounts in cents, the app version string and the soft
 * keyboard.
 */
public class Utils {
    public final static String CURRENCY = "\u20AC";

    public final static String DRAWABLE_TYPE = "drawable";

    public final static int DEBUG = 1;

    /**
     * The parsers below read fixed positions of this layout: year 0-4, month 5-7, day 8-10.
     */
    public final static String DATE_FORMAT = "yyyy-MM-dd"; // e.g. 2011-01-01

    // Package name of application is used to load correct images
    public static String PACKAGE_NAME;

    private static final String TAG = Utils.class.getName();

    public final static String MONTH = "month";

    public final static String YEAR = "year";

    public final static String DAY = "day";

    public final static String VERSION_TAG = "$VERSION";

    public final static String SVNINFO_FILENAME = "svninfo.xml";

    private static final String REV_LINE_PREFIX = "Revision: ";

    private static final String VERSION_SEPARATOR = "_r";

    /**
     * Get current date as string (uses DateFormat as format)
     *
     * @return current date as string
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Calendar months are zero-based
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // toDate zero-pads month and day, so the result fits DATE_FORMAT.
        return Utils.toDate(year, month, day);
    }

    /**
     * Convert date as string (using DateFormat as format) to single numbers for
     * month, day and year. Insert into map, which will be returned.
     *
     * @param dateString
     * @return single numbers for month, day and year in map
     */
    public static Map<String, Integer> parseDate(String dateString) {
        // Strings shorter than ten characters throw StringIndexOutOfBoundsException here, and
        // non-digit parts throw NumberFormatException; unlike the extract helpers, nothing falls
        // back.
        Log.d(TAG, "parseDate(" + dateString + ")");
        Map<String, Integer> dateMap = new HashMap<>();

        // Parse parts of the string to ints
        String yearDate = dateString.substring(0, 4);
        int year = Integer.valueOf(yearDate);
        String monthDate = dateString.substring(5, 7);
        int month = Integer.valueOf(monthDate);

        String dayDate = dateString.substring(8, 10);
        int day = Integer.valueOf(dayDate);

        dateMap.put(Utils.YEAR, year);
        dateMap.put(Utils.MONTH, month);
        dateMap.put(Utils.DAY, day);

        return dateMap;
    }

    /**
     * Create date string using DateFormat as format
     *
     * @param year
     * @param month
     * @param day
     * @return date string
     */
    public static String toDate(int year, int month, int day) {
        Log.d(TAG, "toDate(" + year + "," + month + "," + day + ")");

        String strYear = String.valueOf(year);
        String strMonth = String.valueOf(month);
        String strDay = String.valueOf(day);

        // Only month and day are padded, e.g. toDate(2011, 3, 7) gives "2011-03-07"; the year is
        // written as is.
        if (month < 10) {
            strMonth = "0" + strMonth;
        }
        if (day < 10) {
            strDay = "0" + strDay;
        }
        return strYear + "-" + strMonth + "-" + strDay;
    }

    /**
     * Parse day from string using DateFormat as format
     *
     * @param dateString
     * @return day as int
     */
    public static int extractDayFromDate(String dateString) {
        // Too-short strings fall back to day 1; a NumberFormatException from non-digits is not
        // caught.
        try {
            dateString = dateString.substring(8, 10);
            return Integer.parseInt(dateString);
        } catch (StringIndexOutOfBoundsException e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            return 1;
        }
    }

    /**
     * Parse month from string using DateFormat as format
     *
     * @param dateString
     * @return month as int
     */
    public static int extractMonthFromDate(String dateString) {
        try {
            dateString = dateString.substring(5, 7);
            return Integer.parseInt(dateString);
        } catch (StringIndexOutOfBoundsException e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            return 1;
        }
    }

    /**
     * Parse year from string using DateFormat as format
     *
     * @param dateString
     * @return year as int
     */
    public static int extractYearFromDate(String dateString) {
        try {
            dateString = dateString.substring(0, 4);
            return Integer.parseInt(dateString);
        } catch (StringIndexOutOfBoundsException e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            // Fallback year when the string is shorter than four characters.
            return 1970;
        }
    }

    /**
     * Compares two given dates and returns the more recent of the two.
     *
     * @param dateString1 first date
     * @param dateString2 second date
     * @return returns most recent date
     */
    public static String compare(String dateString1, String dateString2) {
        // An empty string counts as "no date", so the other argument wins; two empty strings give
        // "".
        if (dateString1.equals("") && dateString2.equals("")) {
            return "";
        } else if (dateString1.equals("") && !dateString2.equals("")) {
            return dateString2;
        } else if (!dateString1.equals("") && dateString2.equals("")) {
            return dateString1;
        }

        int year1 = Utils.extractYearFromDate(dateString1);
        int month1 = Utils.extractMonthFromDate(dateString1);

        int year2 = Utils.extractYearFromDate(dateString2);
        int month2 = Utils.extractMonthFromDate(dateString2);

        // Only year and month are compared and ties go to dateString2, e.g. compare("2011-05-30",
        // "2011-05-01") returns "2011-05-01".
        if (year1 == year2) {
            if (month1 <= month2) {
                return dateString2;
            } else {
                return dateString1;
            }
        } else {
            if (year1 <= year2) {
                return dateString2;
            } else {
                return dateString1;
            }
        }
    }

    /**
     * Both sides are parsed with the same pattern, so both are midnight and a date equal to today
     * is not after it. A parse failure returns false.
     */
    public static boolean afterToday(String dateString) {
        Date date = null;
        Date today = null;

        try {
            date = new SimpleDateFormat(Utils.DATE_FORMAT).parse(dateString);
            today = new SimpleDateFormat(Utils.DATE_FORMAT).parse(Utils.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null && today != null) {
            return date.after(today);
        } else {
            return false;
        }
    }

    public static String budgetAsStringWithoutDecimals(float budget) {
        // The cast truncates toward zero: 12.99f gives "12", -3.7f gives "-3".
        return String.valueOf((int) budget);
    }

    public static String budgetAsString(float budget) {
        // Rounds to whole cents first, e.g. 12.5f becomes 1250 cents and then "12.50".
        return budgetAsString((long) Math.round(budget * 100));
    }

    public static String budgetAsString(long budget) {
        // The default locale sets the separators, e.g. 123456 cents prints "1,234.56" in English
        // or "1.234,56" in German.
        DecimalFormat df = new DecimalFormat("#,###,###,##0.00");
        double fBudget = ((double) budget) / 100;
        return df.format(fBudget);
    }

    public static String budgetAsStringWithCurrency(long budget) {
        return budgetAsString(budget) + " " + CURRENCY;
    }

    public static String budgetAsStringWithSignCurrency(BalanceType bt, long amount) {
        // The sign comes from the type and the amount is printed as passed; any type other than
        // income or expense returns null.
        switch (bt) {
            case BT_INCOME:
                return "+" + " " + budgetAsString(amount) + " " + CURRENCY;
            case BT_EXPENSE:
                return "-" + " " + budgetAsString(amount) + " " + CURRENCY;
            default:
                return null;
        }
    }

    public static String budgetAsStringWithSignCurrency(BalanceType bt, float amount) {
        switch (bt) {
            case BT_INCOME:
                return "+" + " " + budgetAsString(amount) + " " + CURRENCY;
            case BT_EXPENSE:
                return "-" + " " + budgetAsString(amount) + " " + CURRENCY;
            default:
                return null;
        }
    }

    /**
     * Convert short format date to human readable format
     *
     * @param dateString
     * @return date as human readable string
     */
    public static String dateToString(String dateString) {
        // Malformed input falls back to day 1, month 1 and year 1970 through the extract helpers.
        int year = Utils.extractYearFromDate(dateString);
        int month = Utils.extractMonthFromDate(dateString);
        int day = Utils.extractDayFromDate(dateString);

        // array-xml for months is not used as generation of BalanceWrapper
        // Objects will be called very often and it is not guaranteed, that
        // xml-arrays will be used.
        return day + ". " + Months.check(month) + " " + year;
    }

    public static String dateToShortString(String dateString) {
        int year = Utils.extractYearFromDate(dateString);
        int month = Utils.extractMonthFromDate(dateString);
        int day = Utils.extractDayFromDate(dateString);

        // No padding: "2011-03-07" gives "7.3.2011".
        return day + "." + month + "." + year;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * Gives "<versionName>_r<revision>". When no revision line is found the suffix reads "null",
     * and an unknown package returns null.
     */
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        String revision = getRevision(context);

        return packageInfo.versionName + VERSION_SEPARATOR + revision;
    }

    /**
     * Returns the text after "Revision: " on the first line that starts with it, or null when the
     * asset is missing, unreadable or has no such line.
     */
    public static String getRevision(Context context) {
        AssetManager assetManager = context.getAssets();
        try (InputStream ims = assetManager.open(SVNINFO_FILENAME);
             BufferedReader br = new BufferedReader(new InputStreamReader(ims))) {
            String strLine;
            String revLine = null;
            while ((strLine = br.readLine()) != null) {
                if (strLine.startsWith(REV_LINE_PREFIX)) {
                    revLine = strLine;
                    break;
                }
            }
            if (revLine != null) {
                revLine = revLine.replace(REV_LINE_PREFIX, "");
                return revLine;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hex digest of the bytes in the platform default charset. Bytes below 0x10 give a single
     * digit, so the result can be shorter than 32 characters.
     */
    public static String md5(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes());
            byte[] md5 = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md5.length; i++) {
                sb.append(Integer.toHexString(md5[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the input is returned unchanged.
        return value;
    }

    /**
     * Does nothing when activity is null or no view has focus.
     */
    public static void closeKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
