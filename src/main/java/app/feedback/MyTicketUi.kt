package app.feedback

import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/**
 * One of the user's own tickets as the list shows it: the stored [local] ticket and, once fetched
 * with its own token, the server's [ticket] with its replies. While fetching, [loading] is set; a
 * ticket the server no longer serves is [unavailable]; any other failure is kept in [error].
 */
data class MyTicketUi(
    val local: FeedbackLocalStore.LocalTicket,
    val ticket: FeedbackTicketDto? = null,
    val loading: Boolean = false,
    val unavailable: Boolean = false,
    val error: FeedbackError? = null,
)
