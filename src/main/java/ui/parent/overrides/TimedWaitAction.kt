package ui.parent.overrides

/** Deletes one override event, then reloads the state. */
class TimedWaitAction(
    private val viewModel: LimitsViewModel,
    private val delayMillis: Long,
) {
    suspend operator fun invoke() {
        viewModel.overridesRepo.deleteOverride(delayMillis)
        // Reload so the removed event drops out of the active list.
        viewModel.refreshState()
    }
}
