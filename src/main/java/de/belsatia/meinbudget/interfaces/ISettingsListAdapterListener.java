package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;

/**
 * onDelete takes a BalanceType together with a list position.
 */
public interface ISettingsListAdapterListener {
    void onDelete(BalanceType type, int position);

    void onItemClicked(BalanceWrapper balance);
}
