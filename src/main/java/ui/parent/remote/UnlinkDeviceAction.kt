package ui.parent.remote

class UnlinkDeviceAction(
    private val viewModel: RemoteViewModel,
    private val onUnlinked: () -> Unit
) {
    suspend operator fun invoke() {
        // With no device or no device id loaded, this returns without calling onUnlinked.
        val device = viewModel.uiState.value.device ?: return
        val deviceId = device.id ?: return
        // Failures are ignored; the callback runs either way
        runCatching { viewModel.api.unlinkDevice(deviceId) }
        onUnlinked()
    }
}
