package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.CategoryWrapper;

/**
 * onDelete receives a list position, while setCategoryActiveStatus receives a category id.
 */
public interface ICategoriesListAdapterListener {
    void onDelete(int position);

    void onItemClicked(CategoryWrapper category);

    void setCategoryActiveStatus(int id, boolean active);
}
