/*
 * Cancels renewal through the view model's repository and reuses restoreBusy as the busy flag
 * during the call. Success stores the returned entitlements, failure maps its reason to a message,
 * and a canceled result only clears the flag, so the message stays null.
 */
package ui.parent.billing

import app.billing.CanceledResult
import app.billing.FailedResult
import app.billing.SuccessResult
import ui.parent.billing.RememberBlockState
import kotlinx.coroutines.flow.update

class RenewalJob(
    private val viewModel: BillingViewModel2,
) {
    suspend fun run() {
        viewModel.state.update { it.copy(restoreBusy = true, message = null) }
        when (val result = viewModel.repo.cancelRenewal()) {
            is SuccessResult -> viewModel.state.update {
                it.copy(restoreBusy = false, entitlements = result.entitlements, message = BillingMessage.RENEWAL_CANCELED)
            }
            is FailedResult -> viewModel.state.update {
                it.copy(restoreBusy = false, message = RememberBlockState.fromReason(result.reason))
            }
            is CanceledResult -> viewModel.state.update { it.copy(restoreBusy = false) }
        }
    }
}
