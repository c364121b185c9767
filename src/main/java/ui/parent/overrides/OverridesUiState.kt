package ui.parent.overrides

/**
 * UI state for [OverridesScreen].
 */
data class OverridesUiState(
    val active: List<OverrideUi>,
    val candidateApps: List<AppChoice>,
    val selectedPackage: String?,
    val extraMinutes: Int,
    val pauseChoice: PauseChoice,
    val allRestrictionsDisabled: Boolean,
    val bedtimeDelayMinutes: Int,
    val bedtimeStartMinute: Int?,
    val bedtimeEndMinute: Int?,
    val now: Long
)
