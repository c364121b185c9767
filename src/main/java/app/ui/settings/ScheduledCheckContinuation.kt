/*
 * Applies ParentMode.SINGLE only if the PIN guard is unlocked right now.
 */
package app.ui.settings

import app.mode.ParentMode

suspend fun scheduledCheck(viewModel: ModeViewModel) {
    if (viewModel.pinGuard.isUnlocked(System.currentTimeMillis()))
        viewModel.modeManager.applyMode(ParentMode.SINGLE)
}
