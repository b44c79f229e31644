package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;

/**
 * onDelete takes a BalanceType together with the balance id.
 */
public interface ISettingsListAdapterListener {
    void onDelete(BalanceType type, int id);

    void onItemClicked(BalanceWrapper balance);
}
