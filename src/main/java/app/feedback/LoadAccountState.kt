/*
 * Sets the admin gate from the stored tokens and the account's role. With no tokens the gate is
 * SIGNED_OUT. Otherwise the role returned by api.me makes it ADMIN or NOT_ADMIN, and admin data
 * loads only when no ticket detail is open.
 */
package app.feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import app.feedback.AdminState as AdminGate

internal suspend fun AdminFeedbackViewModel.LoadAccountState() {
    if (!tokens.hasTokens()) {
        state.update { it.copy(gate = AdminGate.SIGNED_OUT, accessError = null) }
        return
    }

    runCatching { api.me() }
        .onSuccess { me ->
            if (me.role.equals("ADMIN", ignoreCase = true)) {
                state.update { it.copy(gate = AdminGate.ADMIN, accessError = null) }
                // Skipped while a ticket detail is shown.
                if (state.value.detailId == null) {
                    loadAdminData()
                }
            } else {
                state.update { it.copy(gate = AdminGate.NOT_ADMIN, accessError = null) }
            }
        }
        .onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // HTTP 401 maps to SIGNED_OUT and 403 to NOT_ADMIN, and both keep any earlier
            // accessError. Every other failure, including non-HTTP ones, becomes ERROR with its
            // message.
            when ((throwable as? HttpException)?.code()) {
                401 -> state.update { it.copy(gate = AdminGate.SIGNED_OUT) }
                403 -> state.update { it.copy(gate = AdminGate.NOT_ADMIN) }
                else -> state.update {
                    it.copy(gate = AdminGate.ERROR, accessError = throwable.toFeedbackError())
                }
            }
        }
}
