/*
 * Calls resetToParent on the view model's modeManager when run is awaited.
 */
package app.ui.settings

internal class SyncRulesContinuation(
    private val viewModel: ParentSettingsViewModel,
) {
    suspend fun run() {
        viewModel.modeManager.resetToParent()
    }
}
