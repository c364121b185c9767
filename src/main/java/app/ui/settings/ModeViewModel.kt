package app.ui.settings

import androidx.lifecycle.ViewModel
import app.mode.ModeController
import app.mode.ParentMode
import app.pin.PinVerifier
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModeViewModel
    @Inject
    constructor(
        internal val pinGuard: PinVerifier,
        val modeManager: ModeController,
    ) : ViewModel() {
        // Exposes the controller's own StateFlow instance, so the UI observes the same mode state.
        val state: StateFlow<ParentMode> = modeManager.modeHolder
    
        /**
         * Applies a confirmed switch: to a managed child device, down to a single child (only
         * while the parent PIN is freshly unlocked), or back to a parent device.
         */
        fun confirmSwitch(mode: ProfileMode) {
            viewModelScope.launch {
                when (mode) {
                    ProfileMode.UPGRADE_TO_CHILD -> AwaitChildJob(this@ModeViewModel)
                    ProfileMode.DOWNGRADE_TO_SINGLE -> scheduledCheck(this@ModeViewModel)
                    ProfileMode.TO_PARENT -> AwaitModeJob(this@ModeViewModel)
                }
            }
        }
    }
