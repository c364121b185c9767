package app.ui.parent

import androidx.lifecycle.ViewModel
import app.enforcement.BlockController
import app.mode.ModeController
import app.mode.ParentMode
import app.pin.PinVerifier
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * The parent shell's model: the device mode that picks the home screen and the bottom-bar tabs,
 * and the lock that ends a parent session.
 */
@HiltViewModel
class ParentViewModel @Inject internal constructor(
    private val pinVerifier: PinVerifier,
    private val modeController: ModeController,
    private val blockController: BlockController,
) : ViewModel() {

    val modeFlow: StateFlow<ParentMode> = modeController.modeHolder

    /**
     * Ends the parent session: the unlock is forgotten, so the next entry asks for the PIN again.
     * On a device that is enforced (child, single or both), enforcement resumes and the child's
     * launcher is brought back.
     */
    internal suspend fun lock() {
        pinVerifier.forgetUnlock()
        if (modeController.isModeActiveNow) {
            modeController.enforce()
            blockController.returnToLauncher()
        }
    }
}
