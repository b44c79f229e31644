/*
 * Asks a statistic view to update its data.
 */
package de.belsatia.meinbudget.interfaces;

public interface IStatisticRefreshListener {
    void updateData();
}
