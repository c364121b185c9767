/*
 * Fetches the next page of admin feedback, 20 at a time, and appends it to the state. The offset
 * is the number of items already held, so with 40 items it asks for items 40 to 59.
 */
package app.feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun AdminFeedbackViewModel.LoadAdminFeedbackPage(state: AdminFeedbackUiState) {
    this.state.update { it.copy(loadingMore = true, listError = null) }
    runCatching {
        // Filters and offset come from the state argument, not from the state read at the moment
        // of the call.
        api.adminFeedback(
            state.statusFilter,
            state.typeFilter,
            20,
            state.items.size,
        )
    }
        .onSuccess { page ->
            this.state.update { current ->
                // Items already in the list are not added a second time.
                val seen = current.items.mapTo(mutableSetOf()) { it.id }
                current.copy(
                    items = current.items + page.items.filterNot { it.id in seen },
                    total = page.total,
                    loadingMore = false,
                )
            }
        }
        .onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // A failure keeps the loaded items and only records the error.
            this.state.update { it.copy(loadingMore = false, listError = throwable.toFeedbackError()) }
        }
}
