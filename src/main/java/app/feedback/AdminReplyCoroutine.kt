/*
 * Posts an admin reply to a ticket, then updates the admin state and reloads the admin data; a
 * failure clears the busy flag and stores an error.
 */
package app.feedback

import com.dramenia.hooshyarak.remote.dto.AdminReplyRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.adminReply(host: AdminFeedbackViewModel, ticketId: String, replyText: String) {
    runCatching {
        host.api.adminReply(ticketId, AdminReplyRequest(message = replyText))
    }.onSuccess { updated ->
        host.state.update { s ->
            if (s.detailId == ticketId) {
                s.copy(detail = updated, replyBusy = false, replyText = "", replySent = true)
            } else s.copy(replyBusy = false)
        }
        host.loadAdminData()
    }.onFailure { e ->
        if (e is CancellationException) throw e
        host.state.update { it.copy(replyBusy = false, replyError = e.toFeedbackError()) }
    }
}
