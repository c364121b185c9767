package onboarding

import usage.limit.SetFilter

internal class ReportSelectionContinuation(
    private val viewModel: OnboardingViewModel,
    private val selectedIds: Set<String>
) {
    suspend operator fun invoke() {
        // Sends the selected ids as a SetFilter config update, passing an empty set through
        // unchanged.
        viewModel.modeController.updateConfig(SetFilter(selectedIds, 2))
    }
}
