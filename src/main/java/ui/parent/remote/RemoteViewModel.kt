/*
 * Holds one child's remote-control screen state, keyed by the childId navigation argument, and
 * exposes it read-only as uiState while other classes in the module may write to it directly.
 * Loading runs once on creation and again after every command. sendCommand marks the state busy,
 * passes the command type to the request repository, stores feedback from the outcome and then
 * reloads.
 */
package ui.parent.remote

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.PreferenceStore
import app.service.RequestRepository
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RemoteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val api: ParentApi,
    internal val commands: RequestRepository,
    internal val selected: PreferenceStore
) : ViewModel() {
    /**
     * A missing navigation argument yields an empty id instead of a crash.
     */
    internal val childId: String = savedStateHandle["childId"] ?: ""
    /**
     * Initial state, seen by the screen until a load updates it.
     */
    internal val state = MutableStateFlow(ChildDetailUiState("", null, 0L, emptyList(), emptyList(), null, false))
    val uiState = state.asStateFlow()

    init {
        loadChildData()
    }

    internal fun loadChildData() {
        viewModelScope.launch { DashboardLoader() }
    }

    fun sendCommand(type: String) {
        viewModelScope.launch {
            // busy stays true until one of the outcome branches below clears it.
            state.update { it.copy(busy = true) }
            val result = runCatching { commands.fetchRequests(type, emptyMap()) }
            result.onSuccess { _ ->
                // On success the feedback is the command type that was sent
                state.update { it.copy(actionFeedback = type, busy = false) }
            }
            // Feedback becomes the exception's message, which may be null.
            result.onFailure { error ->
                state.update { it.copy(actionFeedback = error.message, busy = false) }
            }
            // Reloads whether the command succeeded or failed.
            loadChildData()
        }
    }
}
