/*
 * Notification sent when the stored balances have changed.
 */
package de.belsatia.meinbudget.interfaces;

public interface IBalancesChangedListener {
    void onBalancesChanged();
}
