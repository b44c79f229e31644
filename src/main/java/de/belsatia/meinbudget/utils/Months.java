package de.belsatia.meinbudget.utils;

/**
 * The twelve months in calendar order with their German names. Used instead of a string array,
 * as month names are needed very often (see Utils.dateToString).
 */
public enum Months {
    JANUAR("Januar"),
    FEBRUAR("Februar"),
    MAERZ("März"),
    APRIL("April"),
    MAI("Mai"),
    JUNI("Juni"),
    JULI("Juli"),
    AUGUST("August"),
    SEPTEMBER("September"),
    OKTOBER("Oktober"),
    NOVEMBER("November"),
    DEZEMBER("Dezember");

    private final String mName;

    Months(String name) {
        mName = name;
    }

    /**
     * @param month 1 (January) to 12 (December); a month out of range is taken modulo 12
     * @return the month
     */
    public static Months check(int month) {
        return values()[((month - 1) % 12 + 12) % 12];
    }

    @Override
    public String toString() {
        return mName;
    }
}
