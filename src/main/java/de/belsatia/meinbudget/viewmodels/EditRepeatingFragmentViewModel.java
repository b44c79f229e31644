/*
 * Extends the balance-editing view model with removeLikewiseBalance, which passes the balance and
 * the originalBalance flag to the database's removeLikewiseBalance through Core and reports the
 * returned count to the callback. It uses the parent's protected activity field, which its own
 * init sets.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.concurrent.Callable;

public class EditRepeatingFragmentViewModel extends EditBalanceFragmentViewModel {

    public EditRepeatingFragmentViewModel(Application application) {
        super(application);
    }

    @Override
    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void removeLikewiseBalance(final BalanceWrapper balance, final Boolean originalBalance, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(mActivity, new Callable<Long>() {
            @Override
            public Long call() {
                long size = mCore.getDatabase().removeLikewiseBalance(balance, originalBalance);
                return size;
            }
        }, databaseCallback);

    }

}
