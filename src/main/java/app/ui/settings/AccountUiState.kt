package app.ui.settings

import app.billing.Entitlements

/**
 * signedIn, phone, serverUrl and entitlements are overwritten from the session on every session
 * emission.
 */
data class AccountUiState(
    val signedIn: Boolean,
    val phone: String?,
    val phoneInput: String,
    val otpCode: String,
    val otpSent: Boolean,
    val resendCountdownSec: Int,
    val busy: Boolean,
    val errorMessage: String?,
    val serverUrl: String,
    val entitlements: Entitlements,
    val signingOutOtherDevices: Boolean,
    val otherDevicesSignedOut: Boolean,
    val otherDevicesSignOutFailed: Boolean
)
