package ui.parent.billing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.devicefamily.DeviceCardContent
import app.devicefamily.FamilyDevicesUiState
import app.devicefamily.FamilyDevicesViewModel
import app.devicefamily.StateDeviceCallback
import app.devicefamily.StateStringCallback
import app.devicefamily.ThisDeviceCardContent
import app.devicefamily.joinFamilyCard
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto

// Items of the family devices list (app/devicefamily/FamilyDevicesBody).

/**
 * One family device. Its buttons open the screen's dialogs for it: [activeProfileDevice],
 * [removeDevice] (confirm unlink), [scheduleDevice] and [profilesDevice] hold the device they are for.
 */
@Composable
fun DeviceRow(
    device: FamilyDeviceDto,
    uiState: State<FamilyDevicesUiState>,
    profilesDevice: MutableState<String?>,
    activeProfileDevice: MutableState<String?>,
    scheduleDevice: MutableState<String?>,
    removeDevice: MutableState<FamilyDeviceDto?>,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        DeviceCardContent(
            showWarning = device.id == uiState.value.thisDeviceId,
            device = device,
            profiles = uiState.value.profiles,
            onDisable = { activeProfileDevice.value = device.id },
            onRemove = StateDeviceCallback(device, removeDevice, 1) as () -> Unit,
            onReset = { scheduleDevice.value = device.id },
            onClose = { profilesDevice.value = device.id },
        )
    }
}

/** This phone: whether it is linked to the family, or a button that links it. */
@Composable
fun ChildSideContent(viewModel: FamilyDevicesViewModel, uiState: State<FamilyDevicesUiState>) {
    Card(modifier = Modifier.fillMaxWidth()) {
        ThisDeviceCardContent(uiState.value.thisDeviceLinked, uiState.value.thisDeviceId ?: "", viewModel::linkThisDevice)(this)
    }
}

/** An owner whose family is still empty may join another family instead, by its invite code. */
@Composable
fun ScreenItemContent(viewModel: FamilyDevicesViewModel, code: MutableState<String>) {
    joinFamilyCard(code.value, { code.value = it }, StateStringCallback(viewModel, code, 1) as () -> Unit)
}
