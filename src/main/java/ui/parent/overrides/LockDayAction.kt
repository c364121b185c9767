/*
 * Inserts a profile-wide LOCK_NOW override lasting 24 hours from now, sends the device to the
 * launcher through the block controller, then reloads the view model state.
 */
package ui.parent.overrides

import app.model2.Override
import app.model2.OverrideKind

/** Adds a 24 h lock override and returns to the launcher. */
class LockDayAction(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        if (viewModel.activeProfileId == 0L) return
        // 86_400_000 ms is 24 h, so a lock made at 20:00 expires at 20:00 the next day, whatever
        // the rollover hour.
        val now = System.currentTimeMillis()
        val profileId = viewModel.activeProfileId
        with(LimitsViewModel.Companion) {
            viewModel.overridesRepo.insertEvent(
                Override(
                    id = 0L,
                    profileId = profileId,
                    packageName = null,
                    type = OverrideKind.LOCK_NOW,
                    value = 0,
                    expiresAtEpochMs = now + 86_400_000L,
                ),
            )
        }
        viewModel.coordinator.returnToLauncher()
        viewModel.refreshState()
    }
}
