package ui.parent.billing

import app.billing.Entitlements
import app.model2.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Feeds one upstream flow into the billing UI state; [mode] picks the flow:
 * 0 for entitlements, 1 for app settings, anything else for the sign-in state.
 */
class BillingStateCollector(
    private val viewModel: BillingViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

    suspend fun onSignedInChanged(signedIn: Boolean) {
        // This is read before the update below. Read afterwards, it would always match signedIn,
        // and the refresh would never run.
        val wasSignedIn = viewModel.uiState.value.signedIn
        viewModel.uiState.update { it.copy(signedIn = signedIn) }
        // Entitlements are only refreshed when a session was just gained.
        if (!signedIn || wasSignedIn) return
        val entitlements = viewModel.repo.refreshBillingStatus()
        viewModel.uiState.update { it.copy(entitlements = entitlements) }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The value's type must match what mode selects. Any other type throws
                // ClassCastException at these casts.
                val entitlements = value as Entitlements
                viewModel.uiState.update { it.copy(entitlements = entitlements) }
            }
            1 -> {
                val settings = value as AppSettings
                viewModel.uiState.update { it.copy(calendar = settings.calendarType) }
            }
            else -> onSignedInChanged(value as Boolean)
        }
    }
}
