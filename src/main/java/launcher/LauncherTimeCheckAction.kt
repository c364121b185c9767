package launcher

class LauncherTimeCheckAction(
    private val viewModel: AppLimitsViewModel,
    private val delayMillis: Long
) {
    suspend fun invoke() {
        // The PIN unlock is forgotten only with nothing pending and the grace deadline reached; the
        // rebuild below always runs.
        if (!viewModel.modeManager.pendingHolder.value) {
            if (System.currentTimeMillis() >= viewModel.modeManager.graceDeadline) {
                viewModel.pinGuard.forgetUnlock()
            }
        }
        viewModel.coordinator.onForegroundChanged(null)
        viewModel.buildUiState(delayMillis)
    }
}
