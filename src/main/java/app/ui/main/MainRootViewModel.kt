package app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mode.ModeController
import app.mode.ParentMode
import app.pin.PinVerifier
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the app's root shows. */
enum class MainScreen { ONBOARDING, PIN_GATE, PARENT }

/**
 * The root's model: the stored mode and the wizard flag decide between the onboarding wizard and
 * the parent side; the parent side sits behind the PIN until the verifier's unlock window is open.
 */
@HiltViewModel
class MainRootViewModel @Inject constructor(
    private val pinVerifier: PinVerifier,
    private val modeController: ModeController,
) : ViewModel() {

    private val unlocked = MutableStateFlow(false)

    /** Null until the stored mode and wizard flag have been read, so a cold start shows nothing by mistake. */
    val screen: StateFlow<MainScreen?> =
        combine(modeController.modeFlow, modeController.needsWizardFlow, unlocked) { mode, wizardBusy, open ->
            when {
                mode == ParentMode.UNSET || wizardBusy -> MainScreen.ONBOARDING
                open -> MainScreen.PARENT
                else -> MainScreen.PIN_GATE
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        refresh()
    }

    /**
     * Reads the PIN state again (on resume, after the gate, after a lock): open while no PIN is
     * set or the last unlock is recent. An open parent session on an enforced device pauses
     * enforcement until the session ends.
     */
    fun refresh() {
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            val open = !pinVerifier.hasPin() || pinVerifier.isUnlocked(now)
            unlocked.value = open
            if (open && modeController.isModeActiveNow) {
                modeController.pauseEnforcement()
            }
        }
    }
}
