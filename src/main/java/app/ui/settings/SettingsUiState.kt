package app.ui.settings

import app.billing.Entitlements
import app.model2.AppSettings

/**
 * A changePinError of null means there is no PIN-change error to show.
 */
internal data class SettingsUiState(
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
)
