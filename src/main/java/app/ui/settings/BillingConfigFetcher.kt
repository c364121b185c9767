/*
 * Confirms a sign-in code through the view model's session, then resets the sign-in part of the
 * shared UI state and loads billing data, or shows an error instead.
 */
package app.ui.settings

import kotlinx.coroutines.flow.update

internal class BillingConfigFetcher(
    private val viewModel: ParentSettingsViewModel2,
    private val sessionId: String,
    private val deviceId: String,
) {

    suspend fun run() {
        runCatching {
            viewModel.session.verifyOtp(sessionId, deviceId)
        }.onSuccess {
            viewModel.loadJob?.cancel()
            // The form is cleared and busy turned off before billing loads, so the screen is not
            // held waiting on billing.
            viewModel.uiState.update {
                it.copy(phoneInput = "", otpSent = false, resendCountdownSec = 0, busy = false)
            }
            // Billing failures after a successful verification are ignored.
            runCatching { viewModel.billing.loadBillingConfig() }
            // This call has its own runCatching, so the status refresh still runs when loading the
            // config throws.
            runCatching { viewModel.billing.refreshBillingStatus() }
        }.onFailure { throwable ->
            viewModel.uiState.update {
                it.copy(
                    busy = false,
                    errorMessage = viewModel.getErrorMessage(throwable)
                )
            }
        }
    }
}
