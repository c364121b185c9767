/*
 * Deletes a ticket from the on-disk store and then from the in-memory list.
 */
package app.feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun FeedbackViewModel.RemoveTicketFromState(ticketId: String) {
    withContext(Dispatchers.IO) {
        // The lock keeps this load, filter and save step from interleaving with other writers that
        // lock the store.
        synchronized(store) {
            store.saveTickets(store.loadTickets().filterNot { it.id == ticketId })
        }
    }
    mutableState.update { current -> current.copy(tickets = current.tickets.filterNot { it.local.id == ticketId }) }
}
