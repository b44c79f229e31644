/*
 * Lets a statistic fragment register the listener that will refresh its data.
 */
package de.belsatia.meinbudget.interfaces;

public interface IStatisticFragmentListener {
    void setRefreshListener(IStatisticRefreshListener refreshListener);
}
