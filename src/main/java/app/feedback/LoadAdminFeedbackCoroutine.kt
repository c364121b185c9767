/*
 * Asks the admin API for feedback using the state's status and type filters and the fixed
 * arguments 20 and 0. It then stores the items and total, or a list error, and clears loading in
 * either case.
 */
package app.feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.loadAdminFeedback(host: AdminFeedbackViewModel) {
    host.state.update { it.copy(loading = true, listError = null) }
    // The filters come from one snapshot taken after loading is set.
    val s = host.state.value
    runCatching {
        host.api.adminFeedback(
            s.statusFilter,
            s.typeFilter,
            20,
            0,
        )
    }.onSuccess { body ->
        host.state.update { it.copy(loading = false, items = body.items, total = body.total) }
    }.onFailure { e ->
        if (e is CancellationException) throw e
        host.state.update { it.copy(loading = false, listError = e.toFeedbackError()) }
    }
}
