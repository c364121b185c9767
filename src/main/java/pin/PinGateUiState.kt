package pin

/** What the PIN gate asks for: the PIN itself, or a recovery code and a new PIN. */
enum class PinMode { PIN, RECOVERY }

/**
 * State of the PIN gate. lockedUntil is the epoch millis before which no PIN is checked; errorTick
 * rises on every wrong PIN so the dots shake each time.
 */
data class PinGateUiState(
    val mode: PinMode = PinMode.PIN,
    val pin: String = "",
    val error: Boolean = false,
    val attemptsLeft: Int? = null,
    val lockedUntil: Long = 0L,
    val errorTick: Int = 0,
    val recoveryInput: String = "",
    val recoveryError: Boolean = false,
    val newPin: String = "",
    val newPinConfirm: String = "",
    val resetError: Boolean = false,
    val unlocked: Boolean = false,
)
