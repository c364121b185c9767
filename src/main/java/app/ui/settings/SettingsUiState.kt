/*
 * Holds the settings screen's state as one immutable snapshot: app settings, the PIN-change
 * result, entitlements, sign-in and phone, and the account-deletion progress flags. The companion
 * adds a static copy entry that rebuilds a state from a template plus explicit values, choosing
 * each field by a bit mask.
 */
package app.ui.settings

import app.billing.Entitlements
import app.model2.AppSettings

data class SettingsUiState(
    val settings: AppSettings,
    val strictnessApplied: Boolean,
    val changePinError: ProfileEditError?,
    val changePinDone: Boolean,
    val entitlements: Entitlements,
    val signedIn: Boolean,
    val phone: String?,
    val accountDeleting: Boolean,
    val accountDeleteFailed: Boolean,
    val accountDeleted: Boolean,
) {
    /**
     * When the bit for settings or entitlements is clear, the passed value goes through !!, so a
     * null there throws NullPointerException. For example, mask 17 keeps both fields and ignores
     * those two arguments, while mask 0 takes every argument as given.
     */
    companion object {
        /**
         * copy for the Java callers: each set bit of [mask] keeps the current value of that field
         * (bit 0 settings ... bit 9 accountDeleted), as the compiler's own copy$default does.
         */
        @JvmStatic
        fun `copy$default`(
            state: SettingsUiState, settings: AppSettings?, strictnessApplied: Boolean, changePinError: ProfileEditError?,
            changePinDone: Boolean, entitlements: Entitlements?, signedIn: Boolean, phone: String?, accountDeleting: Boolean,
            accountDeleteFailed: Boolean, accountDeleted: Boolean, mask: Int,
        ): SettingsUiState = SettingsUiState(
            if (mask and 1 != 0) state.settings else settings!!,
            if (mask and 2 != 0) state.strictnessApplied else strictnessApplied,
            if (mask and 4 != 0) state.changePinError else changePinError,
            if (mask and 8 != 0) state.changePinDone else changePinDone,
            if (mask and 16 != 0) state.entitlements else entitlements!!,
            if (mask and 32 != 0) state.signedIn else signedIn,
            if (mask and 64 != 0) state.phone else phone,
            if (mask and 128 != 0) state.accountDeleting else accountDeleting,
            if (mask and 256 != 0) state.accountDeleteFailed else accountDeleteFailed,
            if (mask and 512 != 0) state.accountDeleted else accountDeleted,
        )
    }
}
