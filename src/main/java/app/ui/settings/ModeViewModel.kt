package app.ui.settings

import androidx.lifecycle.ViewModel
import app.mode.ModeController
import app.pin.PinVerifier
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ModeViewModel
    @Inject
    constructor(
        private val pinGuard: PinVerifier,
        val modeManager: ModeController,
    ) : ViewModel() {
        // Exposes the controller's own StateFlow instance, so the UI observes the same mode state.
        val state: StateFlow<Boolean> = modeManager.modeStateHolder
    }
