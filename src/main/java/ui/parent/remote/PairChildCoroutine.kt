/*
 * Saves the pending child's id and device id, which is null when there is no device, as the
 * selected child, then calls onDone.
 */
package ui.parent.remote

private class PairChildCoroutine(
    private val viewModel: ParentViewModel,
    private val pendingChild: ChildWithDeviceUi,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.selectedChild.saveIds(pendingChild.childId, pendingChild.device?.id)
        // onDone runs only after saveIds returns, so if saveIds throws, onDone is skipped.
        onDone()
    }
}
