package app.ui.settings

/**
 * Suspends until the data wiper has refreshed its state.
 */
private class RefreshStateContinuation(
    private val viewModel: ParentSettingsViewModel,
) {
    suspend fun run() {
        viewModel.dataWiper.refreshState()
    }
}
