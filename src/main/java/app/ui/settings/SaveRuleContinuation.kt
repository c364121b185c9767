package app.ui.settings

/**
 * Applies transform to the stored settings when run in a coroutine.
 */
private class SaveRuleContinuation(
    private val viewModel: ParentSettingsViewModel,
    private val transform: (ParentSettings) -> ParentSettings,
) {
    suspend fun run() {
        viewModel.settingsRepo.updateSettings(transform)
    }
}
