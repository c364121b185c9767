/*
 * Runs one plan purchase through the view model's repository and writes the outcome into its
 * shared state. run marks the plan's sku as busy before the call, and every result clears it and
 * sets a message. Only success replaces entitlements.
 */
package ui.parent.billing

import app.billing.CanceledResult
import app.billing.FailedResult
import app.billing.SuccessResult
import androidx.activity.result.ActivityResultRegistry as PurchaseHost
import ui.parent.billing.RememberBlockState
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import kotlinx.coroutines.flow.update

class PurchaseResultJob(
    private val viewModel: BillingViewModel2,
    private val plan: BillingPlanDto,
    private val activityProvider: PurchaseHost,
) {
    suspend fun run() {
        viewModel.state.update { it.copy(busySku = plan.sku, message = null) }
        when (val result = viewModel.repo.purchasePlan(plan, activityProvider)) {
            is SuccessResult -> viewModel.state.update { it.copy(entitlements = result.entitlements, busySku = null, message = BillingMessage.PURCHASED) }
            is CanceledResult -> viewModel.state.update { it.copy(busySku = null, message = BillingMessage.CANCELED) }
            is FailedResult -> viewModel.state.update {
                // Failure text comes from the same reason mapping that the restore path uses.
                it.copy(busySku = null, message = RememberBlockState.fromReason(result.reason))
            }
        }
    }
}
