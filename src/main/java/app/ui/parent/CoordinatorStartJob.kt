package app.ui.parent

/** Locks the parent session, then hands over to [onLocked] (the nav host's exit). */
class CoordinatorStartJob(
    private val viewModel: ParentViewModel,
    private val onLocked: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.lock()
        onLocked()
    }
}
