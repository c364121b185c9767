/*
 * Saves the profile ids assigned to one device on the server and reports the outcome through the
 * shared UI state.
 */
package app.devicefamily

import com.dramenia.hooshyarak.remote.dto.SetDeviceProfilesRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun FamilyDevicesViewModel.setDeviceProfiles(deviceId: String, profileIds: List<String>) {
    // Any thrown error, including HTTP failures, is turned into text by errorMessage.
    runCatching { api.setDeviceProfiles(deviceId, SetDeviceProfilesRequest(profileIds)) }
        .onSuccess { mutableState.update { it.copy(message = "پروفایل‌های دستگاه ذخیره شد") }; refreshFamily() }
        .onFailure { e ->
            if (e is CancellationException) throw e
            mutableState.update { it.copy(message = errorMessage(e)) }
        }
}
