/*
 * Asks the API to make one profile active on one device. On success it posts a confirmation
 * message and refreshes the family. On failure it posts the error text as the message, except for
 * cancellation, which is rethrown.
 */
package app.devicefamily

import com.dramenia.hooshyarak.remote.dto.SetActiveProfileRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Sets a device's active profile and reports the outcome as a message.
 */
internal class SetActiveProfileCoroutine(
    private val viewModel: FamilyDevicesViewModel,
    private val deviceId: String,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.api.setDeviceActiveProfile(deviceId, SetActiveProfileRequest(profileId)) }
        result.fold(
            onSuccess = {
                viewModel.mutableState.update { it.copy(message = "پروفایل فعال تغییر کرد") }
                viewModel.refreshFamily()
            },
            onFailure = {
                if (it is CancellationException) throw it
                viewModel.mutableState.update { state -> state.copy(message = viewModel.errorMessage(it)) }
            },
        )
    }
}
