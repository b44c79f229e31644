/*
 * Callbacks for toggling future months and for a tapped balance entry, which may be null.
 */
package de.belsatia.meinbudget.ui.adapter

import de.belsatia.meinbudget.database.BalanceWrapper

interface IBalanceListAdapterV2 {
    fun onOpenFutureMonthClicked(show: Boolean)
    fun onBalanceClicked(balanceWrapper: BalanceWrapper?)
}
