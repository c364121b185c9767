/*
 * Holds the pairing screen's state, with read-only aliases that expose the same values under
 * shorter names.
 */
package onboarding

data class PairingUiState(
	val serverUrl: String,
	val state: PairingState,
	val pairingCode: String?,
	val codeExpiresAt: String?,
	val setupError: Boolean,
	val setupErrorMessage: String?,
) {
	val phase: PairingState get() = state
	val code: String? get() = pairingCode
	val error: Boolean get() = setupError
	val errorDetail: String? get() = setupErrorMessage
}
