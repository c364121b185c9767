/*
 * Runs PIN setup in three stages: enter a PIN, enter it again to confirm, then acknowledge a
 * generated recovery code before saving. PinSetupUiState is the single immutable snapshot held in
 * a MutableStateFlow, and every action replaces it through update. The stage decides which field
 * digit input and deletion change. Only onSubmit moves the flow forward, and goBack moves it back.
 * finish passes the snapshot to PinSetupSubmitCoroutine, which saves it and sets done.
 */
package pin

import androidx.lifecycle.ViewModel
import app.mode.ModeController
import app.pin.PinVerifier
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.SecureRandom
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * errorTick rises on each failed confirmation, so two mismatches in a row still produce distinct
 * states for the UI to react to.
 */
data class PinSetupUiState(
    val stage: EmptyMarker = EmptyMarker.ENTER,
    val pin: String = "",
    val confirmPin: String = "",
    val mismatch: Boolean = false,
    val errorTick: Int = 0,
    val recoveryCode: String = "",
    val recoveryAcknowledged: Boolean = false,
    val done: Boolean = false,
)

@HiltViewModel
class PinGateViewModel @Inject constructor(
    val pinGuard: PinVerifier,
    private val modeController: ModeController,
) : ViewModel() {

    val state = MutableStateFlow(PinSetupUiState())
    val uiStateFlow = state.asStateFlow()

    /**
     * Returns false on the first stage and leaves back handling to the caller. On later stages it
     * steps back one stage and clears the confirmation or the acknowledgement.
     */
    fun goBack(): Boolean {
        val current = state.value
        return when (current.stage) {
            EmptyMarker.ENTER -> false
            EmptyMarker.CONFIRM -> {
                state.update { s -> s.copy(stage = EmptyMarker.ENTER, confirmPin = "", mismatch = false) }
                true
            }
            EmptyMarker.RECOVERY -> {
                state.update { s -> s.copy(stage = EmptyMarker.CONFIRM, recoveryAcknowledged = false) }
                true
            }
        }
    }

    fun deleteDigit() {
        state.update { s ->
            when (s.stage) {
                EmptyMarker.ENTER -> s.copy(pin = s.pin.dropLast(1))
                EmptyMarker.CONFIRM -> s.copy(confirmPin = s.confirmPin.dropLast(1))
                else -> s
            }
        }
    }

    fun appendDigit(digit: Char) {
        state.update { s ->
            when (s.stage) {
                // Digits beyond six are ignored, and any accepted digit clears a shown mismatch.
                EmptyMarker.ENTER -> if (s.pin.length < 6) s.copy(pin = s.pin + digit, mismatch = false) else s
                EmptyMarker.CONFIRM -> if (s.confirmPin.length < 6) s.copy(confirmPin = s.confirmPin + digit, mismatch = false) else s
                else -> s
            }
        }
    }

    fun onSubmit() {
        val current = state.value
        val pinValue = current.pin
        when (current.stage) {
            EmptyMarker.ENTER -> {
                // With fewer than four digits, the stage stays unchanged.
                if (pinValue.length >= 4) state.update { s -> s.copy(stage = EmptyMarker.CONFIRM) }
            }
            EmptyMarker.CONFIRM -> {
                if (current.confirmPin == pinValue && pinValue.length >= 4) {
                    state.update { s ->
                        // 12 characters without look-alike symbols, grouped in fours
                        val rng = SecureRandom()
                        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
                        // Twelve draws from 32 symbols, chunked in fours, give a form like
                        // ABCD-EFGH-JKLM, fourteen characters long.
                        val code = buildString { repeat(12) { append(alphabet[rng.nextInt(alphabet.length)]) } }
                        s.copy(
                            stage = EmptyMarker.RECOVERY,
                            recoveryCode = code.chunked(4).joinToString("-")
                        )
                    }
                } else {
                    // A wrong or too-short confirmation is wiped, so the user retypes it from
                    // empty.
                    state.update { s ->
                        s.copy(confirmPin = "", mismatch = true, errorTick = s.errorTick + 1)
                    }
                }
            }
            EmptyMarker.RECOVERY -> Unit
        }
    }

    /**
     * These aliases only forward, so behavior changes belong in deleteDigit, onSubmit and
     * appendDigit.
     */
    fun deleteLastDigit() = deleteDigit()

    fun confirmPin() = onSubmit()

    fun onDigit(digit: Char) = appendDigit(digit)

    fun onBackspace() = deleteDigit()

    fun onNext() = onSubmit()

    fun onRecoveryAcknowledged(acknowledged: Boolean) {
        state.update { s -> s.copy(recoveryAcknowledged = acknowledged) }
    }

    /** Saves the PIN with its recovery code once the code is acknowledged; done follows. */
    fun finish() {
        val current = state.value
        if (current.stage != EmptyMarker.RECOVERY || !current.recoveryAcknowledged) return
        // The coroutine receives the snapshot read above, so edits made after this call do not
        // change what is saved.
        viewModelScope.launch { PinSetupSubmitCoroutine(this@PinGateViewModel, current).invoke(this) }
    }

    /** Drops everything entered; nothing is saved. */
    fun cancel() {
        state.value = PinSetupUiState()
    }

    fun dismissDisclosure() = cancel()
}
