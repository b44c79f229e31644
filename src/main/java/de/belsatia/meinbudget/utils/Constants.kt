package de.belsatia.meinbudget.utils

/**
 * Globale Konstanten.
 */
object Constants {

    /**
     * Maximale Anzahl Ziffern eines Betrags.
     */
    const val MAXIMAL_AMOUNT_DIGITS = 15

    /**
     * Maximale Anzahl Monate in der Zukunft.
     */
    const val MAXIMAL_FUTURE_MONTHS = 3
}
