package app.parent

import kotlinx.coroutines.delay

suspend fun pollChildStatus(viewModel: PairingViewModel) {
    // Refreshes immediately, then every 10 seconds until the child is paired.
    while (true) {
        viewModel.refreshPairing()
        if (viewModel.uiState.value.isPaired) return
        // This never returns while unpaired; cancel the calling coroutine to stop polling.
        delay(10_000)
    }
}
