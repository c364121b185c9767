/*
 * Each settings emission copies serverUrl into the screen state and then reloads the child list.
 */
package ui.parent.remote

import kotlinx.coroutines.flow.update

suspend fun observeChildren(viewModel: ParentViewModel) {
        viewModel.settingsRepo.settings.collect { settings ->
            viewModel._uiState.update { it.copy(serverUrl = settings.serverUrl) }
            viewModel.loadChildren()
        }
    }
