package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.CategoryWrapper;

/**
 * onDelete and setCategoryActiveStatus receive a category id.
 */
public interface ICategoriesListAdapterListener {
    void onDelete(int id);

    void onItemClicked(CategoryWrapper category);

    void setCategoryActiveStatus(int id, boolean active);
}
