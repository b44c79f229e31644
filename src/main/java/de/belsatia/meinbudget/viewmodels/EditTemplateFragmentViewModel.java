/*
 * Saves edits to a template. When the chosen balance type equals the template's current one, the
 * template is updated in place; otherwise it is transferred from its old type to the new one with
 * the new values. Either way one Callable goes to Core with the activity from init, and its long
 * result reaches the callback.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.TemplateWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.concurrent.Callable;

public class EditTemplateFragmentViewModel extends MeinBudgetViewModel {

    private Activity mActivity;

    public EditTemplateFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void updateTemplate(final TemplateWrapper template, final BalanceType newBalanceType, final String title, final float amount, final int category, final IDatabaseCallback databaseCallback) {
        // BalanceType is an enum, so this reference comparison is exact, and it alone decides
        // between update and transfer.
        if (newBalanceType == template.getBalanceType()) {
            Core.callDBAsync(mActivity, new Callable<Long>() {
                @Override
                public Long call() {
                    long updateSuccess = mCore.getDatabase().updateTemplate(newBalanceType, template.getID(), title, amount, category);
                    return updateSuccess;
                }
            }, databaseCallback);
        } else {
            Core.callDBAsync(mActivity, new Callable<Long>() {
                @Override
                public Long call() {
                    long updateSuccess = mCore.getDatabase().transferTemplate(template.getBalanceType(), newBalanceType, template.getID(), title, amount, category);
                    return updateSuccess;
                }
            }, databaseCallback);
        }
    }

}
