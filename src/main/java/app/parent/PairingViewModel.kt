/*
 * Tracks whether this device is paired and exposes loading, paired and child id as a state flow.
 * It starts syncing when pairing first appears. The init block runs one refresh in the view model
 * scope, and refreshPairing can be called again later.
 */
package app.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mode.ModeController
import app.sync.DevicePairingRepository
import app.sync.SyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PairingViewModel @Inject constructor(
    private val pairing: DevicePairingRepository,
    private val syncManager: SyncManager,
    private val modeManager: ModeController
) : ViewModel() {

    /**
     * The state starts as loading and unpaired until the first refresh finishes.
     */
    private val _uiState = MutableStateFlow(ChildStatusUiState(isLoading = true, isPaired = false, childId = null))
    val uiState: StateFlow<ChildStatusUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            refreshPairing()
        }
    }

    suspend fun refreshPairing() {
        // Without stored credentials, the device is reported unpaired and the server lookup is
        // skipped.
        if (!pairing.hasCredentials()) {
            _uiState.update { it.copy(isLoading = false, isPaired = false, childId = null) }
            return
        }
        val me = pairing.getMe()
        // This is read before the update so the check below compares old and new paired values.
        // For example, going from false to true starts sync, while true to true does not.
        val wasPaired = _uiState.value.isPaired
        _uiState.update {
            // A null result only ends loading and keeps the earlier paired state and child id.
            if (me == null) {
                it.copy(isLoading = false)
            } else {
                it.copy(
                    isLoading = false,
                    isPaired = me.paired,
                    childId = me.childId
                )
            }
        }
        // Start syncing only when the device has just become paired
        if (me?.paired == true && !wasPaired) {
            syncManager.start(modeManager.modeHolder.value)
        }
    }

    private companion object
}
