/*
 * Exposes the shared Core to the drawer screen and clears the database on a newly started plain
 * thread, so the caller does not wait; the listener is passed on to clearDatabase.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.interfaces.IClearDatabaseListener;

public class DrawerActivityViewModel extends MeinBudgetViewModel {

    public DrawerActivityViewModel(Application application) {
        super(application);
    }

    public Core getCore() {
        return mCore;
    }

    public void clearDatabase(final IClearDatabaseListener clearDatabaseListener) {
        (new Thread() {
                public void run() {
                    mCore.getDatabase().clearDatabase(clearDatabaseListener);
                }
        }).start();
    }
}
