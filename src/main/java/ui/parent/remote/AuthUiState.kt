/*
 * Holds the sign-in screen's state: phone and code input, whether a code was sent, resend
 * countdown, busy flag, error, server address and mode.
 */
package ui.parent.remote

data class AuthUiState(
    val phone: String = "",
    val otpCode: String = "",
    val otpSent: Boolean = false,
    val resendCountdownSec: Int = 0,
    val busy: Boolean = false,
    val errorMessage: String? = null,
    val serverUrl: String = "",
    val mode: AuthUiMode = AuthUiMode.OTP,
)
