/*
 * A coroutine block that checks the pairing status again through the view model's refreshPairing.
 */
package app.parent

import kotlinx.coroutines.CoroutineScope

private class InitialSyncContinuation(private val viewModel: PairingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshPairing()
    }
}
