/*
 * Sends a device's schedule windows to the API with the activation mode set to SCHEDULED. Each
 * window DTO is copied field by field into an input object. On success it posts a confirmation,
 * reloads that device's schedules and refreshes the family; on failure it shows the error text and
 * rethrows cancellation.
 */
package app.devicefamily

import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowInput
import com.dramenia.hooshyarak.remote.dto.SetSchedulesRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Saves a device's schedule windows and reports the outcome as a message.
 */
internal class SaveSchedulesCoroutine(
    private val viewModel: FamilyDevicesViewModel,
    private val deviceId: String,
    private val windows: ArrayList<ScheduleWindowDto>,
) {
    suspend operator fun invoke() {
        val result = runCatching {
            viewModel.api.setDeviceSchedules(
                deviceId,
                SetSchedulesRequest(
                    schedules = windows.map {
                        ScheduleWindowInput(
                            profileId = it.profileId,
                            daysMask = it.daysMask,
                            startMinute = it.startMinute,
                            endMinute = it.endMinute,
                            priority = it.priority,
                        )
                    },
                    activationMode = "SCHEDULED",
                )
            )
        }
        // The schedule reload is launched in the view model's scope and not awaited, so
        // refreshFamily is called right away.
        result.fold(
            onSuccess = {
                viewModel.mutableState.update { it.copy(message = "زمان‌بندی ذخیره شد") }
                viewModel.viewModelScope.launch { loadDeviceSchedules(viewModel, deviceId) }
                viewModel.refreshFamily()
            },
            onFailure = {
                if (it is CancellationException) throw it
                viewModel.mutableState.update { state -> state.copy(message = viewModel.errorMessage(it)) }
            },
        )
    }
}
