/*
 * Backs the new-balance screen by loading category and template lists and saving a balance. Each
 * of these wraps a database call in a lambda and hands it to Core with the Activity stored by
 * init, so init must run before any of them. Amounts arrive as whole cents and are divided by 100
 * before they reach the database. Saving a repeating balance chains two database calls.
 * newBalanceExceedsLimit queries the database directly through mCore and returns its result at
 * once.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;
import de.belsatia.meinbudget.utils.Utils;

import java.util.List;

public class NewBalanceFragmentViewModel extends MeinBudgetViewModel {
    private Activity mActivity;

    public NewBalanceFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity){
        mActivity = activity;
    }

    public void loadCategoryList(BalanceType balanceType, IDatabaseCallback<List<CategoryWrapper>> callback){
        Core.callDBAsyncWithResult(mActivity,
            () -> mCore.getDatabase().queryAllCategories(balanceType, true),
                callback);
    }

    public void addBalance(BalanceType type, String title, String date, long selectedMoneyValue,
                           int chosenCategoryId, int repeating, IDatabaseCallback callback){

        // A repeating value of 0 stores one plain balance with 0 as its repeating value. The cast
        // to float happens before the division, so 1250 cents becomes 12.5 rather than 12.
        if (repeating == 0){
            // not repeating
            Core.callDBAsync(mActivity, () -> mCore.getDatabase().insertBalance(type, title, date,
                    ((float)selectedMoneyValue/100), 0, chosenCategoryId),
                    callback);
            return;
        }
        // Repeating balances go through addPastRepeating first. The insert is dispatched only from
        // inside its callback, using the returned String as the next repeating date, so the insert
        // always follows addPastRepeating and callback hears only about the insert.
        Core.callDBAsyncWithResult(mActivity,
                () -> mCore.getDatabase().addPastRepeating(type, date, title, ((float)selectedMoneyValue/100), chosenCategoryId, repeating),
                (IDatabaseCallback<String>) newRepeatingDate -> Core.callDBAsync(
                        mActivity,
                        () -> mCore.getDatabase().insertBalance(type, title, date, newRepeatingDate,
                                ((float)selectedMoneyValue/100), repeating, chosenCategoryId),
                        callback));
    }

    /**
     * Returns 0 when no limit applies: the type is not an expense, the category ID is 0 or less,
     * or the stored limit is 0. Otherwise it returns this month's spending in the category minus
     * the limit, which is negative while below it. With a limit of 100, spending of 120 gives 20
     * and spending of 80 gives -20. A result of 0 can therefore also mean spending exactly at the
     * limit.
     */
    public float newBalanceExceedsLimit(BalanceType type, int chosenCategoryId, String date){
        if (type != BalanceType.BT_EXPENSE) return 0.0f;
        if (chosenCategoryId <= 0) return 0.0f;

        float limit = mCore.getDatabase().getLimitFor(BalanceType.BT_EXPENSE, chosenCategoryId);
        if (limit == 0.0f) return 0.0f;
        float spentMoney = 0;
        int year = Utils.extractYearFromDate(date);
        int month = Utils.extractMonthFromDate(date);

        List<BalanceWrapper> currMonthBalances = mCore.getDatabase().queryAllBalances(type, year, month);
        for (BalanceWrapper balance : currMonthBalances){
            if (balance.getCategory().getID() == chosenCategoryId)
                spentMoney += balance.getAmount();
        }

        return spentMoney - limit;
    }

    public void getTemplates(BalanceType type, IDatabaseCallback<List<TemplateWrapper>> callback){
        Core.callDBAsyncWithResult(mActivity,
                () -> mCore.getDatabase().queryAllTemplates(type),
                callback);
    }


}
