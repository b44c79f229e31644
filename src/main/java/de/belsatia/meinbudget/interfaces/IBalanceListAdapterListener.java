/*
 * Callback from a balance list adapter to its host, used for year bounds, loaded years and loading
 * the previous year.
 */
package de.belsatia.meinbudget.interfaces;

import androidx.fragment.app.FragmentActivity;

public interface IBalanceListAdapterListener{
    boolean isYearLoaded(int year);
    int getMaxYear();
    int getMinYear();
    FragmentActivity getActivity();
    void retrieveBalancesForPreviousYear(boolean run);
}
