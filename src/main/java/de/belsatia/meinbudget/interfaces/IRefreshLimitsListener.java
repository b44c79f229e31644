/*
 * Asks the receiver to reload its limits.
 */
package de.belsatia.meinbudget.interfaces;

public interface IRefreshLimitsListener {
    void refreshLimits();
}
