/*
 * Reports which category was clicked in a statistics view.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.CategoryWrapper;

public interface ICategoryStatisticListener {
    void onCategoryClicked(CategoryWrapper category);
}
