/*
 * Shows the locally stored tickets at once, each marked loading. It then refreshes them all
 * concurrently through TicketAwaitAll and replaces the list with the results.
 */
package app.feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun FeedbackViewModel.LoadTickets() {
    val localTickets = withContext(Dispatchers.IO) { store.loadTickets() }
    // With no stored tickets, no network work starts.
    if (localTickets.isEmpty()) {
        mutableState.update { it.copy(tickets = emptyList(), ticketsLoading = false) }
        return
    }

    mutableState.update {
        it.copy(
            tickets = localTickets.map { ticket -> MyTicketUi(local = ticket, loading = true) },
            ticketsLoading = true,
        )
    }
    // If any fetch throws, coroutineScope cancels the others and rethrows.
    val refreshed = coroutineScope {
        TicketAwaitAll(this, localTickets)
    }
    mutableState.update { it.copy(tickets = refreshed, ticketsLoading = false) }
}
