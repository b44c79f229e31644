/*
 * Receives a Filter and a list of categories, passing them through two separate setters.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.utils.Filter;

import java.util.ArrayList;

public interface IFilterInterfaceListener {
    void setFilter(Filter filter);

    void setCategories(ArrayList<CategoryWrapper> categories);
}
