/*
 * Callbacks for a click on a ticketing entry and for the new-rate action.
 */
package de.belsatia.meinbudget.interfaces;

import de.belsatia.meinbudget.database.TicketingWrapper;

public interface ITicketingAdapterListener {

    void onTicketingClicked(TicketingWrapper ticketingWrapper);

    void onNewRateClicked();
}
