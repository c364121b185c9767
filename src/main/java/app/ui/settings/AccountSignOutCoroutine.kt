package app.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun accountSignOutCoroutine(viewModel: ParentSettingsViewModel) {
    viewModel.session.stateFlow.collect(
        object : FlowCollector<SessionState> {
            override suspend fun emit(value: SessionState) {
                // update may rerun this lambda when the state changes concurrently, so it must
                // stay free of side effects.
                viewModel.uiStateRepository.update { current ->
                    val sessionState = value
                    // loggedIn is used when non-null, otherwise phone, so signedIn is true for a
                    // non-empty login or a non-empty phone.
                    var account = sessionState.loggedIn ?: sessionState.phone
                    val loggedIn = sessionState.loggedIn
                    current.copy(
                        signedIn = account.length > 0,
                        phone = if (loggedIn == null) sessionState.phone else null,
                        serverUrl = sessionState.serverUrl,
                        entitlements = sessionState.entitlements
                    )
                }
            }
        }
    )
}
