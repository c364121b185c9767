/*
 * Copies the parent-unlocked flag from each session emission into state, then refreshes family
 * data when unlocked or clears it when locked.
 */
package app.devicefamily

import kotlinx.coroutines.flow.update

suspend fun collectFamilyState(viewModel: FamilyDevicesViewModel) {
    viewModel.session.flow.collect { session ->
        viewModel.mutableState.update { it.copy(parentUnlocked = session.parentUnlocked, loading = false) }
        if (session.parentUnlocked) {
            viewModel.refresh()
        } else {
            // When locked, every family field is emptied; loading was already cleared by the
            // update above.
            viewModel.mutableState.update {
                it.copy(
                    family = null,
                    members = emptyList(),
                    invites = emptyList(),
                    schedules = emptyMap(),
                    profiles = emptyList(),
                    devices = emptyList()
                )
            }
        }
    }
}
