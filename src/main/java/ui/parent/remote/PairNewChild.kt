/*
 * Creates a child with the trimmed name, claims the pairing code for it and stores the returned
 * child and device ids. Success marks pairing done and reloads the children; failure records the
 * exception message.
 */
package ui.parent.remote

import app.children.ChildIdCache
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import kotlinx.coroutines.flow.update

suspend fun pairNewChild(viewModel: ParentViewModel, state: FamilyHomeUiState) {
        var created: String? = null
        runCatching {
            val child = viewModel.api.createChild(CreateChildRequest(displayName = state.newChildName.trim()))
            // This is recorded before the claim, so a failed claim can delete the new child. If
            // creation itself fails, it stays null and nothing is deleted.
            created = child.id
            val res = viewModel.api.claimPairing(
                ClaimPairingRequest(code = state.pairingCode, childId = child.id),
            )
            // Gives the paired child its profile index now, before the reload.
            ChildIdCache.getOrAssignIndex(res.childId)
            viewModel.selectedChild.saveIds(res.childId, res.deviceId)
            res
        }.onSuccess {
            viewModel._uiState.update {
                it.copy(
                    pairingBusy = false,
                    pairingDone = true,
                    pairingError = null,
                )
            }
            viewModel.loadChildren()
        }.onFailure { ex ->
            // Remove the child created before the failure; errors of this cleanup are ignored
            created?.let { runCatching { viewModel.api.deleteChild(it) } }
            viewModel._uiState.update { it.copy(pairingBusy = false, pairingError = ex.message) }
        }
    }
