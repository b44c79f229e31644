/*
 * Wraps the category actions of a category screen: reading the categories of one balance type,
 * switching a category's active flag and deleting a category. Each method puts one database call
 * into a Callable and passes it to Core, together with the caller's callback and the activity
 * stored by init. init therefore has to run before any of them.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class CategoriesFragmentViewModel extends MeinBudgetViewModel {

    /**
     * Passed to Core with every call; it stays null until init runs.
     */
    private Activity mActivity;

    public CategoriesFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The callback receives the list from queryAllCategoriesDeletable, and onlyActiveCategories is
     * passed on unchanged as the filter flag.
     */
    public void queryCategories(final BalanceType balanceType, final boolean onlyActiveCategories, final IDatabaseCallback<List<CategoryWrapper>> databaseCallback) {
        Core.callDBAsyncWithResult(mActivity, new Callable<List<CategoryWrapper>>() {
            @Override
            public List<CategoryWrapper> call() {
                return mCore.getDatabase().queryAllCategoriesDeletable(balanceType, onlyActiveCategories);
            }
        }, databaseCallback);
    }

    public void setCategoryActiveStatus(final BalanceType balanceType, final int catId, final boolean activeStatus, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(mActivity, new Callable<Long>() {
            @Override
            public Long call() {
                long updateSuccess = mCore.getDatabase().updateCategoryActive(balanceType, catId, activeStatus);
                return updateSuccess;
            }
        }, databaseCallback);
    }

    /**
     * The long returned by removeCategory becomes the Callable's Long result and reaches
     * databaseCallback through Core.
     */
    public void deleteCategory(final BalanceType balanceType, final int catId, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(mActivity, new Callable<Long>() {
            @Override
            public Long call() {
                long deletionSucceeded = mCore.getDatabase().removeCategory(balanceType, catId);
                return deletionSucceeded;
            }
        }, databaseCallback);
    }

}
