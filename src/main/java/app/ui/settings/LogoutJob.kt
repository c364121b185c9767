/*
 * Logs out of the session, then resets the sign-in, phone and OTP fields in the UI state.
 */
package app.ui.settings

import timber.log.Timber
import kotlinx.coroutines.flow.update

class LogoutJob(private val vm: ParentSettingsViewModel2) {
    suspend fun run() {
    // A failed logout is only logged, so the local state is cleared either way.
    runCatching { vm.session.logout() }
        .onFailure { Timber.e(it, "Logout failed") }
    vm.uiState.update {
        it.copy(
            signedIn = false,
            phone = null,
            phoneInput = "",
            otpCode = "",
            otpSent = false,
            errorMessage = null
        )
    }
    }
}
