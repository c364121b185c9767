/*
 * Holds the PIN gate's state in one StateFlow and changes it through update calls; the screen
 * reads uiState and calls the key, submit and recovery methods. On creation it asks PinVerifier
 * three things: whether a PIN exists, whether the unlock cooldown still runs, and how much lockout
 * remains. submit and submitRecovery run their PinVerifier calls in viewModelScope. Each ends
 * either by setting unlocked, after recording the unlock time, or by raising an error flag.
 * Recovery mode keeps its own inputs, and cancel clears them when it returns to PIN entry.
 */
package pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pin.PinResult
import app.pin.PinVerifier
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Asks for the parent PIN before parent mode opens. Wrong PINs count towards PinVerifier's lockout;
 * a correct one, or a recovery code with a new PIN, unlocks and starts the unlock cooldown.
 */
@HiltViewModel
class PinGateViewModel2 @Inject constructor(
    private val pinVerifier: PinVerifier,
) : ViewModel() {

    /**
     * uiState exposes this same flow read-only.
     */
    val state = MutableStateFlow(PinGateUiState())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            // One timestamp serves both the cooldown check and the lockout check, so both are
            // judged at the same moment. lockedUntil becomes now plus the remaining millis: 30000
            // ms left at now 1000 gives 31000.
            val now = System.currentTimeMillis()
            // Without a PIN there is nothing to ask for, and a recent unlock is still valid.
            if (!pinVerifier.hasPin() || pinVerifier.isWithinCooldown(now)) {
                state.update { it.copy(unlocked = true) }
            } else {
                val locked = pinVerifier.remainingLockout(now)
                if (locked > 0) state.update { it.copy(lockedUntil = now + locked) }
            }
        }
    }

    /**
     * Accepts a digit only in PIN mode and only while fewer than six are typed. A seventh digit,
     * or any non-digit, leaves the state as it is; an accepted digit clears the error flag.
     */
    fun appendKey(digit: Char) {
        state.update { s ->
            if (s.mode == PinMode.PIN && s.pin.length < 6 && digit.isDigit()) s.copy(pin = s.pin + digit, error = false) else s
        }
    }

    fun onCharInput(digit: Char) = appendKey(digit)

    /**
     * Works in either mode; on an empty PIN, dropLast leaves it empty.
     */
    fun deleteKey() {
        state.update { it.copy(pin = it.pin.dropLast(1)) }
    }

    /**
     * The PIN is read before launching, and fewer than four digits does nothing, so only lengths 4
     * to 6 reach checkPin.
     */
    fun submit() {
        val pin = state.value.pin
        if (pin.length < 4) return
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            // Every outcome clears the typed PIN. A wrong PIN sets attemptsLeft from the result. A
            // lockout clears attemptsLeft and stores its end as an absolute time. Both of these
            // bump errorTick.
            when (val result = pinVerifier.checkPin(now, pin)) {
                PinResult.Ok -> {
                    // Stores the unlock time, which opens the cooldown window.
                    pinVerifier.recordUnlock(now)
                    state.update { it.copy(pin = "", error = false, unlocked = true) }
                }
                is PinResult.RetryAfter -> state.update {
                    it.copy(pin = "", error = true, attemptsLeft = result.remaining, errorTick = it.errorTick + 1)
                }
                is PinResult.LockedUntil -> state.update {
                    it.copy(pin = "", error = true, attemptsLeft = null, lockedUntil = now + result.remainingMs, errorTick = it.errorTick + 1)
                }
            }
        }
    }

    /**
     * Switching to recovery drops the typed PIN and its error.
     */
    fun startRecovery() {
        state.update { it.copy(mode = PinMode.RECOVERY, pin = "", error = false) }
    }

    /** Leaves recovery and returns to PIN entry. */
    fun cancel() {
        state.update {
            it.copy(mode = PinMode.PIN, recoveryInput = "", recoveryError = false, newPin = "", newPinConfirm = "", resetError = false)
        }
    }

    /**
     * The new PIN is checked locally first. If it is shorter than four, or differs from its
     * confirmation, resetError is set and no verifier call is made.
     */
    fun submitRecovery() {
        val s = state.value
        if (s.newPin.length < 4 || s.newPin != s.newPinConfirm) {
            state.update { it.copy(resetError = true) }
            return
        }
        viewModelScope.launch {
            // A wrong recovery code sets recoveryError and changes nothing else. Only a matching
            // code goes on to store the new PIN, record the unlock and unlock.
            if (!pinVerifier.matchesRecoveryCode(s.recoveryInput)) {
                state.update { it.copy(recoveryError = true) }
                return@launch
            }
            pinVerifier.recoverWithCode(s.newPin, s.recoveryInput)
            pinVerifier.recordUnlock(System.currentTimeMillis())
            state.update { it.copy(unlocked = true) }
        }
    }
}
