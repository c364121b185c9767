/*
 * Checks a PIN change request and writes the outcome into the settings view model's uiState, as
 * either an error for the form or changePinDone on success.
 */
package app.ui.settings

import app.pin.LockedUntil
import app.pin.PinResult
import app.pin.RetryAfter
import kotlinx.coroutines.flow.update

internal class PinCheckJob(
    private val newPin: String,
    private val confirmPin: String,
    private val viewModel: ParentSettingsViewModel,
    private val currentPin: String,
) {
    public suspend fun run() {
        // Mismatch is tested before format, so two different malformed entries show MISMATCH, not
        // INVALID; two empty entries match and then fail as INVALID.
        if (newPin != confirmPin) {
            viewModel.uiState.update { it.copy(changePinError = ProfileEditError.MISMATCH) }
        } else if (newPin.length < 4 || !newPin.all { it.isDigit() }) {
            viewModel.uiState.update { it.copy(changePinError = ProfileEditError.INVALID) }
        } else {
            // Both RetryAfter and LockedUntil surface as WRONG_CURRENT; Ok also clears any earlier
            // error.
            when (viewModel.pinGuard.verifyPin(currentPin, newPin, System.currentTimeMillis())) {
                is RetryAfter, is LockedUntil ->
                    viewModel.uiState.update {
                        it.copy(changePinError = ProfileEditError.WRONG_CURRENT)
                    }
                is PinResult.Ok ->
                    viewModel.uiState.update { it.copy(changePinError = null, changePinDone = true) }
            }
        }
    }
}
