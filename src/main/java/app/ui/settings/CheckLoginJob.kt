/*
 * Signs out other devices, then clears the busy flag and records success and its negation.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

class CheckLoginJob(private val vm: ParentSettingsViewModel2) {
    suspend fun run() { val result = vm.session.logoutOthers(); vm.uiState.update { it.copy(signingOutOtherDevices = false, otherDevicesSignedOut = result, otherDevicesSignOutFailed = !result) } }
}
