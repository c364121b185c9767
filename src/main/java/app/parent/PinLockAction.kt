/*
 * Each time it is invoked, it launches CoordinatorStartJob with onLocked in the parent view
 * model's scope, so the job ends if that view model is cleared.
 */
package app.parent

import androidx.lifecycle.viewModelScope
import app.ui.parent.CoordinatorStartJob
import app.ui.parent.ParentViewModel
import kotlinx.coroutines.launch

class PinLockAction(
    private val viewModel: ParentViewModel,
    private val onLocked: () -> Unit,
    private val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> viewModel.viewModelScope.launch { CoordinatorStartJob(viewModel, onLocked).invoke() }
            else -> viewModel.viewModelScope.launch { CoordinatorStartJob(viewModel, onLocked).invoke() }
        }
    }
}
