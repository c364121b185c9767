/*
 * Collects the billing store flow, passing each emitted value to a StateCollector over the view
 * model.
 */
package app.ui.settings

import app.billing.BillingRepository
import app.di.StateCollector

suspend fun collectModeState(billing: BillingRepository, viewModel: ProfilesViewModel) {
    billing.storeFlow.collect(StateCollector(viewModel, 10))
}
