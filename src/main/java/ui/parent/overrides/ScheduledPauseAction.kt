/*
 * Turns the pause choice in the UI state into an expiry time and inserts a profile-wide
 * PAUSE_LIMITS override, then reloads the view model state.
 */
package ui.parent.overrides

import app.model2.Override
import app.model2.OverrideKind
import app.util2.endOfDayMillis
import app.util2.formatRolloverDate
import kotlinx.coroutines.flow.first

/** Pauses limits until the end time picked in the UI. */
class ScheduledPauseAction(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        // Returns early until a profile has been loaded by RefreshStateAction.
        if (viewModel.activeProfileId == 0L) return
        val now = System.currentTimeMillis()
        val settings = viewModel.settingsRepo.settings.first()
        val rolloverHour = settings.rolloverHour
        // ONE_HOUR adds 3_600_000 ms and TWO_HOURS adds 7_200_000 ms, so a pause started at 14:10
        // ends at 15:10 or 16:10. UNTIL_ROLLOVER ends at the end of the current rollover day.
        val until = when (viewModel.uiStateFlow.value.pauseChoice) {
            PauseChoice.ONE_HOUR -> now + 60L * 60L * 1000L
            PauseChoice.TWO_HOURS -> now + 2L * 60L * 60L * 1000L
            PauseChoice.UNTIL_ROLLOVER -> {
                val today = formatRolloverDate(now, viewModel.zoneId, rolloverHour)
                endOfDayMillis(today, viewModel.zoneId, rolloverHour)
            }
        }
        viewModel.overridesRepo.insertEvent(
            Override(
                id = 0L,
                profileId = viewModel.activeProfileId,
                packageName = null,
                type = OverrideKind.PAUSE_LIMITS,
                value = 0,
                expiresAtEpochMs = until,
            ),
        )
        viewModel.refreshState()
    }
}
