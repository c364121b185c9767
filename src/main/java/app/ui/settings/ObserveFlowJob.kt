/*
 * Follows the session's phone flow: each emission sets the phone and marks the user signed in
 * unless it is null or empty.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

class ObserveFlowJob(private val vm: ParentSettingsViewModel2) {
    suspend fun run() {
    vm.session.phoneFlow.collect { phone ->
        vm.uiState.update {
            it.copy(
                signedIn = !phone.isNullOrEmpty(),
                phone = phone,
            )
        }
    }
    }
}
