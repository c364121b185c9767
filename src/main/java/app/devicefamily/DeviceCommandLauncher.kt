/*
 * Launches removal of the device by id in the view model's scope, so the caller does not wait for
 * it.
 */
package app.devicefamily

import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import kotlinx.coroutines.launch

suspend fun DeviceCommandLauncher(viewModel: FamilyDevicesViewModel, device: FamilyDeviceDto) {
    val deviceId = device.id
    viewModel.viewModelScope.launch { viewModel.removeDevice(deviceId) }
}
