/*
 * Lists and deletes repeating balances. Each call is handed to Core with the Activity set by init,
 * so init must be called first.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.List;

public class RepeatingFragmentViewModel extends MeinBudgetViewModel {
    private Activity mActivity;
    public RepeatingFragmentViewModel(Application application) { super(application);}

    public void init(Activity activity){
        mActivity = activity;

    }

    public void queryRepeatingBalances(BalanceType balanceType, IDatabaseCallback<List<BalanceWrapper>> callback){
        // Uses the queryRepeatingBalances overload that takes only a type, with no year or month,
        // unlike the three-argument call in the overview sums.
        Core.callDBAsyncWithResult(mActivity, () -> mCore.getDatabase().queryRepeatingBalances(balanceType),
                callback);
    }


    public void removeBalance(BalanceType type, int balanceId, IDatabaseCallback callback){
        Core.callDBAsync(mActivity, () -> mCore.getDatabase().removeBalance(type, balanceId),
                callback);
    }

}
