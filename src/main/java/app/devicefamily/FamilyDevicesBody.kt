/*
 * Picks what the family devices screen shows from uiState, checking the flags in a fixed order:
 * signed out, loading, no family, error, then the device list. Exactly one branch renders, so a
 * later flag has no effect while an earlier one is set. The list is a LazyColumn built from a
 * header, a card, an owner-only extra item, device rows and an optional child-side section. The
 * MutableState holders come from the caller and are passed on to the panels and rows.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.devicefamily.FamilyCardItem as ScreenItemLambda
import app.devicefamily.FamilyDevicesSlots as FamilyDevicesLambdas
import app.theme2.Spacing
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import ui.parent.billing.ChildSideContent
import ui.parent.billing.DeviceRow
import ui.parent.billing.ScreenItemContent

@Composable
fun FamilyDevicesBody(
    padding: PaddingValues,
    onBack: () -> Unit,
    viewModel: FamilyDevicesViewModel,
    uiState: State<FamilyDevicesUiState>,
    onAddDevice: () -> Unit,
    appInstance: MutableState<String>,
    packageName: MutableState<String?>,
    profileId: MutableState<String?>,
    familySection: MutableState<String?>,
    context: MutableState<FamilyDeviceDto?>
) {
    // signedOut is checked first, so it wins even when loading or an error is also set.
    if (uiState.value.signedOut) {
        SignedOutPanel(uiState.value.thisDeviceLinked, padding, onBack)
    } else if (uiState.value.loading) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    } else if (uiState.value.noFamily) {
        // The panel's input reads and writes appInstance, and its submit callback is built from
        // the view model and the same holder.
        NoFamilyPanel(
            padding,
            appInstance.value,
            { appInstance.value = it },
            StateStringCallback(viewModel, appInstance, 0) as () -> Unit
        )
    } else {
        // The error is read once into a local, so the null check smart-casts it. A non-null error
        // replaces the whole list, and refresh is the retry action.
        val spacing = uiState.value.error
        if (spacing != null) {
            ErrorPanel(spacing, padding, viewModel::refresh)
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(Spacing.large),
                verticalArrangement = Arrangement.spacedBy(Spacing.small)
            ) {
                item(content = FamilyDevicesLambdas.headerItem)
                item { ScreenItemLambda(uiState, viewModel, onAddDevice) }
                val devices = uiState.value.family
                // This item shows only for an OWNER whose usage has zero profiles and zero
                // devices. Role OWNER with 0 profiles and 0 devices shows it, while a single
                // profile or device hides it.
                if (devices != null && devices.role == "OWNER" && devices.usage.profiles == 0 && devices.usage.devices == 0) {
                    item { ScreenItemContent(viewModel, appInstance) }
                }
                item(content = FamilyDevicesLambdas.devicesHeaderItem)
                // With no devices, the empty placeholder sits under the devices header, and the
                // items call below adds no rows.
                if (uiState.value.devices.isEmpty()) {
                    item(content = FamilyDevicesLambdas.emptyDevicesItem)
                }
                val addHeader = uiState.value.devices
                // Rows are keyed by device id, so ids must be unique, because LazyColumn throws on
                // duplicate keys.
                items(addHeader, key = { it.id }) { device ->
                    DeviceRow(device, uiState, packageName, profileId, familySection, context)
                }
                // The child-side header and its content appear together after all device rows, and
                // only when childSide is true.
                if (uiState.value.childSide) {
                    item(content = FamilyDevicesLambdas.childSideHeaderItem)
                    item { ChildSideContent(viewModel, uiState) }
                }
            }
        }
    }
}
