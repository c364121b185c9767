/*
 * Fetches one device's schedules and merges them into state, or records the mapped error message.
 */
package app.devicefamily

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun loadDeviceSchedules(viewModel: FamilyDevicesViewModel, deviceId: String) {
    // On success, adding the pair replaces any earlier entry for the same id and leaves other
    // devices' schedules untouched.
    runCatching { viewModel.api.deviceSchedules(deviceId) }
        .onSuccess { schedules ->
            // Schedules are kept per device id
            viewModel.mutableState.update { old -> old.copy(schedules = old.schedules + (deviceId to schedules)) }
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            viewModel.mutableState.update { it.copy(message = viewModel.errorMessage(error)) }
        }
}
