package ui.parent.remote

import kotlinx.coroutines.flow.update

class UnlinkDeviceAction(
    private val viewModel: RemoteViewModel,
    private val onUnlinked: () -> Unit
) {
    suspend operator fun invoke() {
        // With no device or no device id loaded, this returns without calling onUnlinked.
        val device = viewModel.uiState.value.device ?: return
        val deviceId = device.id ?: return
        // The callback runs only when the unlink request succeeds; a failure shows as feedback
        runCatching { viewModel.api.unlinkDevice(deviceId) }
            .onSuccess { onUnlinked() }
            .onFailure { e -> viewModel.state.update { it.copy(actionFeedback = e.message) } }
    }
}
