/*
 * Asks the receiver to refresh the overview.
 */
package de.belsatia.meinbudget.interfaces;

public interface IRefreshOverviewListener {
    public void refreshOverview();
}
