package app.ui.settings

import app.log.Logger
import kotlinx.coroutines.flow.update

class LogoutJob(private val vm: ParentSettingsViewModel) {
    suspend fun run() {
    // A failed remote logout is only logged.
    runCatching { vm.session.logout() }
        .onFailure { Logger.tree.logError() }
    // Local session fields are cleared even when logout failed.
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
