/*
 * Notification carrying a category whose limit has changed.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.model.CategoryWrapperExtended;

public interface ICategoryLimitChangedListener {
    public void onCategoryLimitChanged(CategoryWrapperExtended category);
}
