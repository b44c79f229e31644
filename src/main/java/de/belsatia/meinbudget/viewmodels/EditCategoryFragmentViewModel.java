/*
 * Saves edits to one category: updateCategory hands name, icon and the active and deletable flags
 * for the given category ID and balance type to the database inside a Callable passed to Core, and
 * the resulting long reaches the callback. init must supply the activity first.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.concurrent.Callable;

public class EditCategoryFragmentViewModel extends MeinBudgetViewModel{

    private Activity mActivity;

    public EditCategoryFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void updateCategory(final BalanceType balanceType, final int catId, final String name, final String icon, final boolean active, final boolean deletable, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(mActivity, new Callable<Long>() {
            @Override
            public Long call() {
                long updateSucceeded = mCore.getDatabase().updateCategory(balanceType, catId, name, icon, active, deletable);
                return updateSucceeded;
            }
        }, databaseCallback);
    }
}
