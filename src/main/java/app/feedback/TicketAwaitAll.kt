/*
 * Starts one async fetchTicket for each local ticket in the caller's scope and awaits them all.
 * The results come back in input order.
 */
package app.feedback

import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore.LocalTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun FeedbackViewModel.TicketAwaitAll(scope: CoroutineScope, tickets: List<LocalTicket>): List<MyTicketUi> =
    tickets.map { ticket -> scope.async { FeedbackViewModel.fetchTicket(this@TicketAwaitAll, ticket) } }.awaitAll()
