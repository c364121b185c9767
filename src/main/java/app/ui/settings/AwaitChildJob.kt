package app.ui.settings

import app.mode.ParentMode

/** Switches the device to CHILD mode. */
internal suspend fun AwaitChildJob(viewModel: ModeViewModel) {
    // Suspends until applyMode returns, so callers resume only after the switch.
    viewModel.modeManager.applyMode(ParentMode.CHILD)
}
