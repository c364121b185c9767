/*
 * Loads one ticket's detail and stores the result or the error only if that ticket is still the
 * selected detailId.
 */
package app.feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun AdminFeedbackViewModel.LoadTicketDetail(ticketId: String) {
    runCatching { api.adminFeedbackDetail(ticketId) }
        .onSuccess { detail ->
            state.update {
                // A reply for a ticket the user has since left is dropped, so a slow response
                // cannot overwrite a newer selection.
                if (it.detailId == ticketId) it.copy(detail = detail, detailLoading = false)
                else it
            }
        }
        .onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            state.update {
                if (it.detailId == ticketId) {
                    it.copy(detailLoading = false, detailError = throwable.toFeedbackError())
                } else {
                    it
                }
            }
        }
}
