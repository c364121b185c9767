/*
 * Adds a global bedtime-delay override (no package name) for the active profile, which is the kind
 * sumBedtimeDelays counts, then refreshes the view model's state.
 */
package ui.parent.overrides

import app.model2.Override
import app.model2.OverrideKind
import app.util2.endOfDayMillis
import app.util2.formatRolloverDate
import kotlinx.coroutines.flow.first

/** Moves bedtime back by the chosen minutes for the rest of the current rollover day. */
class BedtimeDelayAction(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        // A profile id of 0 means no profile is active, so nothing is written.
        if (viewModel.activeProfileId == 0L) return
        val now = System.currentTimeMillis()
        val rolloverHour = viewModel.settingsRepo.settings.first().rolloverHour
        // The override expires at the end of the rollover day that now falls in, computed with the
        // same zone and rollover hour.
        val today = formatRolloverDate(now, viewModel.zoneId, rolloverHour)
        viewModel.overridesRepo.insertEvent(
            Override(
                id = 0L,
                profileId = viewModel.activeProfileId,
                packageName = null,
                type = OverrideKind.BEDTIME_DELAY,
                value = viewModel.uiStateFlow.value.bedtimeDelayMinutes,
                expiresAtEpochMs = endOfDayMillis(today, viewModel.zoneId, rolloverHour),
            ),
        )
        viewModel.refreshState()
    }
}
