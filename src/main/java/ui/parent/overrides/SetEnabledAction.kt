package ui.parent.overrides

/** Persists whether the parent app is enabled. */
class SetEnabledAction(
    private val viewModel: LimitsViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // Copying keeps every other setting; the UI state is not refreshed afterwards.
        viewModel.settingsRepo.updateSettings { it.copy(allRestrictionsDisabled = !enabled) }
    }
}
