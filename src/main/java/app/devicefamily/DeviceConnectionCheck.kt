/*
 * Pairs this device through the binder and turns each pairing outcome into a state message,
 * reloading family data after a new or an existing connection.
 */
package app.devicefamily

import app.sync.AlreadyJoined
import app.sync.Connected
import app.sync.Failed
import app.sync.ParentOnly
import kotlinx.coroutines.flow.update

suspend fun checkDeviceConnection(viewModel: FamilyDevicesViewModel) {
    when (val result = viewModel.binder.pairDevice()) {
        Connected -> { viewModel.mutableState.update { it.copy(message = "این دستگاه به خانواده وصل شد") }; viewModel.refreshFamily() }
        AlreadyJoined -> { viewModel.mutableState.update { it.copy(message = "این دستگاه قبلاً به خانواده وصل است") }; viewModel.refreshFamily() }
        // ParentOnly and Failed only set a message; they do not reload the family.
        ParentOnly -> viewModel.mutableState.update { it.copy(message = "این گزینه فقط روی دستگاه کودک/والد-کودک کار می‌کند") }
        is Failed -> viewModel.mutableState.update { it.copy(message = result.message) }
    }
}
