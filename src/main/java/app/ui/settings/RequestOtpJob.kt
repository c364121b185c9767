/*
 * Requests an OTP. Success marks the code sent and restarts the resend countdown; failure clears
 * busy and shows an error.
 */
package app.ui.settings

import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RequestOtpJob(private val vm: ParentSettingsViewModel2, private val phone: String) {
    suspend fun run() {
    val requestResult = runCatching { vm.session.api.otpRequest(OtpRequestDto(phone)) }
    requestResult.getOrNull()?.let { resp ->
        vm.uiState.update { it.copy(busy = false, otpSent = true, otpCode = "") }
        // Expiry is clamped to 60..300 and then capped at 120, so 30 becomes 60, 90 stays 90 and
        // 600 becomes 120.
        val sec = resp.expiresIn
            .coerceIn(60, 5 * 60)
            // the resend countdown never exceeds two minutes
            .coerceAtMost(2 * 60)
        // Cancelling first keeps only one countdown writing the state.
        vm.countdownJob?.cancel()
        vm.countdownJob = vm.viewModelScope.launch { CountdownJob(vm, sec).run() }
    }
    requestResult.exceptionOrNull()?.let { throwable ->
        vm.uiState.update { it.copy(busy = false, errorMessage = vm.getErrorMessage(throwable)) }
    }
    }
}
