/*
 * Requests a new invite and puts its code and a confirmation message into state, or the mapped
 * error message on failure.
 */
package app.devicefamily

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun createInvite(viewModel: FamilyDevicesViewModel) {
    runCatching { viewModel.api.createInvite() }
        .onSuccess { invite -> viewModel.mutableState.update { it.copy(inviteCode = invite.code, message = "کد دعوت ساخته شد") } }
        .onFailure { error ->
            if (error is CancellationException) throw error
            viewModel.mutableState.update { it.copy(message = viewModel.errorMessage(error)) }
        }
}
