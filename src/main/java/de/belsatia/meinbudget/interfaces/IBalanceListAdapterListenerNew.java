/*
 * Callback for loading the previous year's balances and for reporting which balance was clicked.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceWrapper;

public interface IBalanceListAdapterListenerNew {
    void retrieveBalancesPreviousYear(Boolean debug);

    void onBalanceClicked(BalanceWrapper balanceWrapper);
}
