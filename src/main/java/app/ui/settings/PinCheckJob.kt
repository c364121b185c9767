package app.ui.settings

import app.pin.LockedUntil
import app.pin.PinResultConstants
import app.pin.RetryAfter
import kotlinx.coroutines.flow.update

internal class PinCheckJob(
    private val mode: String,
    private val code: String,
    private val invoke: ParentSettingsViewModel,
    private val confirmPin: String,
) {
    public suspend fun run() {
        if (mode != code) {
            invoke.uiState.update { it.copy(changePinError = ProfileEditError.MISMATCH) }
        } else if (mode.length < 4 || !mode.all { it.isDigit() }) {
            invoke.uiState.update { it.copy(changePinError = ProfileEditError.INVALID) }
        } else {
            when (invoke.pinGuard.verifyPin(confirmPin, mode, System.currentTimeMillis())) {
                is RetryAfter, is LockedUntil ->
                    invoke.uiState.update {
                        it.copy(changePinError = ProfileEditError.WRONG_CURRENT)
                    }
                is PinResultConstants ->
                    invoke.uiState.update { it.copy(changePinError = null, changePinDone = true) }
            }
        }
    }
}
