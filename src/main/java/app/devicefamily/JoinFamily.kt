/*
 * Joins a family with the given invite code, then reloads family data on success or records the
 * mapped error message.
 */
package app.devicefamily

import com.dramenia.hooshyarak.remote.dto.JoinFamilyRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun joinFamily(viewModel: FamilyDevicesViewModel, code: String) {
    // The code is trimmed first, so " AB12 " is sent as "AB12".
    runCatching { viewModel.api.joinFamily(JoinFamilyRequest(code.trim())) }
        .onSuccess {
            viewModel.mutableState.update { it.copy(message = "به خانواده پیوستید") }
            viewModel.refreshFamily()
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            viewModel.mutableState.update { it.copy(message = viewModel.errorMessage(error)) }
        }
}
