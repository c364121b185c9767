/*
 * Calls refreshState on the view model's dataWiper when run is awaited.
 */
package app.ui.settings

internal class RefreshStateContinuation(
    private val viewModel: ParentSettingsViewModel,
) {
    suspend fun run() {
        viewModel.dataWiper.refreshState()
    }
}
