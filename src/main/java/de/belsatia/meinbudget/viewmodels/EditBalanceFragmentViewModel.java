/*
 * Deletes and edits single balance entries. removeBalance queues the deletion, then separately
 * loads all ticketing records and queues the removal of each one tied to the deleted balance; no
 * callback links these two requests. updateBalance first registers a repeat series when one is
 * asked for, then either updates the balance in place or transfers it to the other balance type.
 * Both use the activity set by init.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class EditBalanceFragmentViewModel extends MeinBudgetViewModel {

    /**
     * Protected so the subclass for repeating entries can set it; it is passed to every Core call.
     */
    protected Activity mActivity;

    public EditBalanceFragmentViewModel(Application application) {
        super(application);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
    }

    public void removeBalance(final BalanceType balanceType, final BalanceWrapper balance, final IDatabaseCallback databaseCallback) {
        Core.callDBAsync(mActivity, new Callable<Long>() {
            @Override
            public Long call() {
                // databaseCallback receives this count; the ticketing cleanup below reports to no
                // caller.
                long balancesDeleted = mCore.getDatabase().removeBalance(balanceType, balance.getID());
                return balancesDeleted;
            }
        }, databaseCallback);

        Core.callDBAsyncWithResult(mActivity, new Callable<List<TicketingWrapper>>() {
            @Override
            public List<TicketingWrapper> call() {
                return mCore.getDatabase().queryAllTicketing();
            }
        }, new IDatabaseCallback<List<TicketingWrapper>>() {
            @Override
            public void onDatabaseCallExecuted(List<TicketingWrapper> ticketingWraps) {
                for (TicketingWrapper ticketingWrap : ticketingWraps) {
                    // Matches on balance ID, so every ticketing record pointing at the removed
                    // balance gets its own removal request, and records for other balances are
                    // left alone.
                    if (ticketingWrap.getBalanceId() == balance.getID()) {
                        // remove all dependency balances
                        Core.callDBAsync(mActivity, new Callable<Long>() {
                            @Override
                            public Long call() {
                                return mCore.getDatabase().removeTicketing(ticketingWrap.getID(), ticketingWrap.getBalanceId());
                            }
                        }, new IDatabaseCallback<Long>() {
                            @Override
                            public void onDatabaseCallExecuted(Long parameter) {
                                // unused, no need to do anything
                            }
                        });
                    }
                }
            }
        });
    }

    public void updateBalance(final BalanceWrapper balance, final BalanceType newBalanceType, final String title, final String date, final long amountInCents, final int repeatType, final int repeatNumber, final IDatabaseCallback databaseCallback) {
        // A repeat ID is only created when repeatNumber is nonzero; with zero, null is written as
        // the repeat ID. addPastRepeating runs directly on the calling thread, before any Core
        // call is made.
        String repeatId = null;
        if (repeatNumber != 0) {
            // Cents become a float amount, e.g. 1999 cents turns into 19.99.
            repeatId = mCore.getDatabase().addPastRepeating(newBalanceType, date, title, (float) amountInCents / (float) 100, repeatType, repeatNumber);
        }

        final String finalRepeatId = repeatId;

        if (newBalanceType == balance.getBalanceType()) {
            Core.callDBAsync(mActivity, new Callable<Long>() {
                @Override
                public Long call() {
                    long updateSuccess = mCore.getDatabase().updateBalance(newBalanceType, balance.getID(), title, date, finalRepeatId, (float) amountInCents / (float) 100, repeatNumber, repeatType);
                    return updateSuccess;
                }
            }, databaseCallback);
        } else {
            Core.callDBAsync(mActivity, new Callable<Long>() {
                @Override
                public Long call() {
                    long updateSuccess = mCore.getDatabase().transferBalance(balance.getBalanceType(), newBalanceType, balance.getID(), title, date, finalRepeatId, (float) amountInCents / (float) 100, repeatNumber, repeatType);
                    return updateSuccess;
                }
            }, databaseCallback);
        }
    }

}
