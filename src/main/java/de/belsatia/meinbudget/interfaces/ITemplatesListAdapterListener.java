package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.TemplateWrapper;

/**
 * onDelete takes the template's BalanceType together with its id.
 */
public interface ITemplatesListAdapterListener {
    void onDelete(BalanceType type, int id);
    void onItemClicked(TemplateWrapper template);
}
