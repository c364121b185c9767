package onboarding

internal class ReportSelectionContinuation(
    private val viewModel: OnboardingViewModel,
    private val selectedIds: Set<String>
) {
    suspend operator fun invoke() {
        // Stores the selected ids in the wizard progress, passing an empty set through
        // unchanged.
        viewModel.modeController.updateSettings { it.copy(selectedPackages = selectedIds) }
    }
}
