/*
 * Called once clearing the database has finished.
 */
package de.belsatia.meinbudget.interfaces;

public interface IClearDatabaseListener {
    void onFinishedClearingDatabase();
}
