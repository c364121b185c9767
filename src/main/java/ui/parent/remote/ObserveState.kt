/*
 * Copies each billing entitlement emission into the screen state for as long as collection runs.
 */
package ui.parent.remote

import kotlinx.coroutines.flow.update

suspend fun observeState(viewModel: ParentViewModel) {
        viewModel.billing.entitlementFlow.collect { ent ->
            viewModel._uiState.update { it.copy(entitlements = ent) }
        }
    }
