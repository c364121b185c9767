/*
 * Records an extra-minutes override for the package selected in the view model's UI state, set to
 * expire at the end of the current rollover day, then asks the view model to reload its state.
 */
package ui.parent.overrides

import app.model2.Override
import app.model2.OverrideKind
import app.util2.endOfDayMillis
import app.util2.formatRolloverDate
import kotlinx.coroutines.flow.first

/** Grants the selected package extra minutes, valid until the end of the
 *  current rollover day. */
class ExtraTimeAction(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        // activeProfileId stays 0 until RefreshStateAction has loaded a profile, so nothing is
        // inserted before that.
        if (viewModel.activeProfileId == 0L) return
        val pkg = viewModel.uiStateFlow.value.selectedPackage ?: return
        val now = System.currentTimeMillis()
        val settings = viewModel.settingsRepo.settings.first()
        val rolloverHour = settings.rolloverHour
        // The expiry date is worked out with the same zone and rollover hour used for the
        // end-of-day time.
        val today = formatRolloverDate(now, viewModel.zoneId, rolloverHour)
        viewModel.overridesRepo.insertEvent(
            Override(
                id = 0L,
                profileId = viewModel.activeProfileId,
                packageName = pkg,
                type = OverrideKind.EXTRA_MINUTES,
                value = viewModel.uiStateFlow.value.extraMinutes,
                expiresAtEpochMs = endOfDayMillis(today, viewModel.zoneId, rolloverHour),
            ),
        )
        // Reload so the new override shows in the active list.
        viewModel.refreshState()
    }
}
