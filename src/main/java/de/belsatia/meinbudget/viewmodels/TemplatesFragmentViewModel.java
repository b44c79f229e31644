/*
 * Runs template queries and removals for one balance type through Core's async helpers, passing
 * the activity stored by init, so init must come before either call. Query results are sorted
 * before they reach the caller.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.Collections;
import java.util.List;

public class TemplatesFragmentViewModel extends MeinBudgetViewModel {

    /**
     * Null until init sets it.
     */
    private Activity mActivity;

    public TemplatesFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void queryAllTemplates(BalanceType balanceType, IDatabaseCallback<List<TemplateWrapper>> callback) {
        Core.callDBAsyncWithResult(mActivity,
                () -> mCore.getDatabase().queryAllTemplates(balanceType),
                (IDatabaseCallback<List<TemplateWrapper>>) templates -> {
                    // Sorts the returned list in place by TemplateWrapper's natural ordering.
                    Collections.sort(templates);
                    callback.onDatabaseCallExecuted(templates);
                });
    }

    public void removeTemplate(BalanceType balanceType, int id, IDatabaseCallback callback) {
        // The callback is handed to Core unchanged, with no post-processing.
        Core.callDBAsync(mActivity, () -> mCore.getDatabase().removeTemplate(balanceType, id), callback);
    }
}
