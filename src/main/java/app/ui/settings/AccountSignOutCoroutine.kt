package app.ui.settings

import app.billing.Entitlements
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal suspend fun accountSignOutCoroutine(viewModel: ParentSettingsViewModel2) {
    combine(viewModel.session.loggedInFlow, viewModel.session.phoneFlow, viewModel.settingsRepo.settings, viewModel.billing.storeFlow) { loggedIn, phone, settings, entitlements ->
        SessionState(phone?.takeIf { loggedIn }, phone.orEmpty(), settings.backendUrl, entitlements)
    }.collect(
        object : FlowCollector<SessionState> {
            override suspend fun emit(value: SessionState) {
                // update may rerun this lambda when the state changes concurrently, so it must
                // stay free of side effects.
                viewModel.uiState.update { current ->
                    val sessionState = value
                    // loggedIn is used when non-null, otherwise an empty string, so signedIn is true
                    // only for a non-empty login.
                    var account = sessionState.loggedIn.orEmpty()
                    val loggedIn = sessionState.loggedIn
                    current.copy(
                        signedIn = account.length > 0,
                        phone = if (loggedIn != null) sessionState.phone else null,
                        serverUrl = sessionState.serverUrl,
                        entitlements = sessionState.entitlements
                    )
                }
            }
        }
    )
}

/** The session as the account screen shows it: the signed-in phone (null when signed out), the server and the plan. */
private data class SessionState(val loggedIn: String?, val phone: String, val serverUrl: String, val entitlements: Entitlements)
