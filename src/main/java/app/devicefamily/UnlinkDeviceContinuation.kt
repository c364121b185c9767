/*
 * Asks the server to unlink a device, then posts a success message and reloads the family, or
 * posts the mapped error text.
 */
package app.devicefamily

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun FamilyDevicesViewModel.unlinkDevice(deviceId: String) {
    runCatching { api.unlinkDevice(deviceId) }
        .onSuccess { mutableState.update { it.copy(message = "دستگاه حذف شد") }; refreshFamily() }
        .onFailure { e ->
            if (e is CancellationException) throw e
            mutableState.update { it.copy(message = errorMessage(e)) }
        }
}
