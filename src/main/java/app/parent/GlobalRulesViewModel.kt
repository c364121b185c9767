package app.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.permission.PermissionChecker
import app.pin.PinVerifier
import app.mode.ModeController
import app.service.CountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GlobalRulesViewModel @Inject constructor(
    private val health: PermissionChecker,
    internal val eventLogRepo: CountRepository,
    internal val modeManager: ModeController,
    private val pinGuard : PinVerifier,
) : ViewModel() {

    private val _state = MutableStateFlow(SetupHealthUiState(items = emptyMap()))
    val state: StateFlow<SetupHealthUiState> = _state.asStateFlow()

    init {
        // The state starts with an empty items map and is filled from checkAll as soon as the view
        // model is created; a check that finds nothing missing is logged.
        viewModelScope.launch { HealthOkLogger(this@GlobalRulesViewModel)() }
    }

    fun refresh() {
        // Only items is replaced with a fresh checkAll result; copy keeps the other fields.
        _state.update { current ->
            current.copy(items = health.checkAll())
        }
    }

    /** Checks again after [delayMillis], once a settings screen opened for a fix had time to act. */
    fun requestRefreshAfter(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            refresh()
        }
    }
}
