/*
 * Holds the account settings screen as one immutable value: sign-in status and phone, OTP entry
 * progress, busy and error flags, server URL, entitlements, and the progress of signing out other
 * devices. The companion gives Java callers static copy helpers that build a new state field by
 * field, taking each value from either a template state or an argument as a bitmask decides.
 */
package app.ui.settings

import app.billing.Entitlements

/**
 * accountSignOutCoroutine rewrites only signedIn, phone, serverUrl and entitlements on each
 * session emission and keeps every other field from the current value.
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
) {
    /**
     * Mask example: 8190 sets bits 1 to 12, so only the passed signedIn is used and all else comes
     * from state. For phoneInput, otpCode, serverUrl and entitlements, a null argument whose bit
     * is clear throws NullPointerException through !!, while a set bit ignores the argument.
     */
    companion object {
        /**
         * copy for the Java callers: each set bit of [mask] keeps the current value of that field
         * (bit 0 signedIn ... bit 12 otherDevicesSignOutFailed), as the compiler's copy$default does.
         */
        @JvmStatic
        fun `copy$default`(state: AccountUiState, signedIn: Boolean, phone: String?, phoneInput: String?, otpCode: String?, otpSent: Boolean, resendCountdownSec: Int, busy: Boolean, errorMessage: String?, serverUrl: String?, entitlements: Entitlements?, signingOutOtherDevices: Boolean, otherDevicesSignedOut: Boolean, otherDevicesSignOutFailed: Boolean, mask: Int) = AccountUiState(
            if (mask and 1 != 0) state.signedIn else signedIn,
            if (mask and 2 != 0) state.phone else phone,
            if (mask and 4 != 0) state.phoneInput else phoneInput!!,
            if (mask and 8 != 0) state.otpCode else otpCode!!,
            if (mask and 16 != 0) state.otpSent else otpSent,
            if (mask and 32 != 0) state.resendCountdownSec else resendCountdownSec,
            if (mask and 64 != 0) state.busy else busy,
            if (mask and 128 != 0) state.errorMessage else errorMessage,
            if (mask and 256 != 0) state.serverUrl else serverUrl!!,
            if (mask and 512 != 0) state.entitlements else entitlements!!,
            if (mask and 1024 != 0) state.signingOutOtherDevices else signingOutOtherDevices,
            if (mask and 2048 != 0) state.otherDevicesSignedOut else otherDevicesSignedOut,
            if (mask and 4096 != 0) state.otherDevicesSignOutFailed else otherDevicesSignOutFailed,
        )

        /**
         * Forwards unchanged to copy$default, so the mask means the same here. A mask of 0 takes
         * every argument, and 8191 returns a state equal to the template.
         */
        @JvmStatic
        fun copy(state: AccountUiState, signedIn: Boolean, phone: String?, phoneInput: String?, otpCode: String?, otpSent: Boolean, resendCountdownSec: Int, busy: Boolean, errorMessage: String?, serverUrl: String?, entitlements: Entitlements?, signingOutOtherDevices: Boolean, otherDevicesSignedOut: Boolean, otherDevicesSignOutFailed: Boolean, mask: Int) =
            `copy$default`(state, signedIn, phone, phoneInput, otpCode, otpSent, resendCountdownSec, busy, errorMessage, serverUrl, entitlements, signingOutOtherDevices, otherDevicesSignedOut, otherDevicesSignOutFailed, mask)
    }
}
