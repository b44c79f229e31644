/*
 * Holds the state of the limit editor (selected category, amount in cents, category list) and
 * forwards limit changes to the database through Core, using the Activity set by init. Amounts
 * stay in cents until updateLimit turns them into currency units. deleteLimit always targets
 * expense limits.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.List;

public class NewLimitFragmentViewModel extends MeinBudgetViewModel {
    private Activity mActivity;
    /**
     * Starts at -1 until a category is set.
     */
    private int mCurrentCategory = -1;
    /**
     * Amount in whole cents, the unit updateLimit expects.
     */
    private long mCurrentAmount;
    private List<CategoryWrapper> mCategoryList;

    public NewLimitFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity){
        mActivity = activity;
    }

    public int getCurrentCategory() {
        return mCurrentCategory;
    }

    public long getCurrentAmount() {
        return mCurrentAmount;
    }

    public List<CategoryWrapper> getCategoryList() {
        return mCategoryList;
    }

    public void setCurrentCategory(int newCategory){
        mCurrentCategory = newCategory;
    }

    public void setCurrentAmount(long amount){ mCurrentAmount = amount; }

    public void setCategoryList(List<CategoryWrapper> categoryList){
        mCategoryList = categoryList;
    }

    public void loadCategoryList(BalanceType balanceType, IDatabaseCallback<List<CategoryWrapper>> callback){
        Core.callDBAsyncWithResult(mActivity, () -> mCore.getDatabase().queryAllCategories(balanceType, true),
                callback);
    }

    /**
     * The cents are divided by 100.0f, so 4999 becomes 49.99 before updateLimit receives it.
     */
    public void updateLimit(BalanceType balanceType, int newCategoryId, long amount_cent,
                            Boolean currentlyActive, IDatabaseCallback callback){
        Core.callDBAsync(mActivity, () -> mCore.getDatabase().updateLimit(balanceType,
                newCategoryId, amount_cent/100.0f, currentlyActive),
                callback);
    }

    /**
     * Only the expense limit of the given category is removed, whatever balance type the caller is
     * working with.
     */
    public void deleteLimit(int currentSelectedCategoryId, IDatabaseCallback callback){
        Core.callDBAsync(mActivity, () -> mCore.getDatabase().deleteLimit(BalanceType.BT_EXPENSE, currentSelectedCategoryId),
                callback);
    }

    /**
     * The update is dispatched once the delete is done, so a limit kept on the same category is
     * not cleared afterwards. The delete result is dropped, and only the update result reaches
     * callback.
     */
    public void deleteAndUpdateLimit(int currentSelectedCategoryId, BalanceType type, int newSelectedCategoryId, long amount, Boolean active, IDatabaseCallback callback){
        deleteLimit(currentSelectedCategoryId, result ->
                updateLimit(type, newSelectedCategoryId, amount, active, callback));
    }
}
