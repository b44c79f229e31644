/*
 * Base for the app's view models: at construction each subclass gets mCore, the Core obtained from
 * Core.getInstance with the application context.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import de.belsatia.meinbudget.core.Core;

public abstract class MeinBudgetViewModel extends AndroidViewModel {

    protected Core mCore;

    public MeinBudgetViewModel(Application application) {
        super(application);
        mCore = Core.getInstance(this.getApplication().getApplicationContext());
    }

}
