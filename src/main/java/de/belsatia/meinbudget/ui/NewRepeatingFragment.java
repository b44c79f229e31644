package de.belsatia.meinbudget.ui;

import android.os.Bundle;

import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;

/**
 * Fragment zum Anlegen eines Dauerauftrags
 */
public class NewRepeatingFragment extends NewBalanceFragment {
    private static final String TAG = "de.belsatia.meinbudget.ui.NewRepeatingFragment";

    /**
     * @param type     balancetype (income or expense)
     * @param interval time interval of updates
     * @param listener notified after saving
     * @return NewRepeatingFragment
     */
    public static NewRepeatingFragment newInstance(BalanceType type, int interval, IBalancesChangedListener listener) {
        // Balance type and interval go into the arguments bundle under ARGS_BALANCETYPE and
        // ARGS_INTERVAL. Type uses the same key as NewTemplateFragment.
        final Bundle args = new Bundle();
        args.putSerializable(ARGS_BALANCETYPE, type);
        args.putInt(ARGS_INTERVAL, interval);
        final NewRepeatingFragment fragment = new NewRepeatingFragment();
        fragment.setArguments(args);
        fragment.overviewListener = listener;
        return fragment;
    }
}
