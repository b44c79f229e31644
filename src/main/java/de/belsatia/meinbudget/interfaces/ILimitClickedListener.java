/*
 * Reports a click on a category's limit.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.model.CategoryWrapperExtended;

public interface ILimitClickedListener {
    public void onLimitClicked(CategoryWrapperExtended category);
}
