package ui.parent.remote

import app.service.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The parent sign-in's view model under its original name (ParentAuthViewModel_HiltModules names HomeViewModel). */
typealias ParentAuthViewModel = HomeViewModel

/** The sign-in screen's state under the name the sign-in form's callers use. */
typealias ParentAuthUiState = AuthUiState

val AuthUiState.resendSeconds: Int get() = resendCountdownSec

val AuthUiState.error: String? get() = errorMessage

/** How the stored settings ask the parent to sign in. */
enum class UiSignInMode { OTP, PASSWORD }

/** Which form the sign-in screen shows. */
enum class AuthUiMode { OTP, PASSWORD }

/**
 * The settings keep no sign-in choice: a parent signs in by a code sent to the phone (a password
 * is the admin login's, on its own screen), so each settings value reads as OTP.
 */
val SettingsRepository.uiSignInModeFlow: Flow<UiSignInMode> get() = settings.map { UiSignInMode.OTP }
