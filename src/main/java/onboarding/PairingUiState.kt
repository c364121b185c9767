package onboarding

/**
 * Immutable snapshot; changes go through copy, so each update yields a new instance.
 */
data class PairingUiState(
	val serverUrl: String,
	val phase: PairingState,
	val code: String?,
	val codeExpiresAt: String?,
	val error: Boolean,
	val errorDetail: String?,
)
