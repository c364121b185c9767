/*
 * Resets the mode controller to parent mode, for TO_PARENT switches.
 */
package app.ui.settings

internal suspend fun AwaitModeJob(viewModel: ModeViewModel) {
    viewModel.modeManager.resetToParent()
}
