/*
 * Stores the PIN and recovery code through pinGuard, records an unlock at the current time, and
 * then marks setup done.
 */
package pin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PinSetupSubmitCoroutine(
    private val viewModel: PinGateViewModel,
    private val uiState: PinSetupUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pinGuard.recoverWithCode(uiState.pin, uiState.recoveryCode)
        viewModel.pinGuard.recordUnlock(System.currentTimeMillis())
        // This line runs only if both calls return normally; a thrown error leaves done false.
        viewModel.state.update { s -> s.copy(done = true) }
    }
}
