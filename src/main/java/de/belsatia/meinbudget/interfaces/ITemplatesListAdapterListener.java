package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.TemplateWrapper;

/**
 * Unlike ISettingsListAdapterListener, onDelete here takes an id rather than a position.
 */
public interface ITemplatesListAdapterListener {
    void onDelete(BalanceType delete, int id);
    void onItemClicked(TemplateWrapper category);
}
