/*
 * Suspend lambda that collects the repository's store flow into billing UI state through the
 * entitlements collector (mode 0).
 */
package ui.parent.billing

import kotlinx.coroutines.CoroutineScope

class BillingCollectJob(
    private val viewModel: BillingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo.storeFlow.collect(BillingStateCollector(viewModel, 0))
    }
}
