package app.pin

/**
 * Failed-PIN bookkeeping: [attempts] failures since the last success or lockout, [exponent]
 * lockouts so far (each doubles the next one), and the time [lockedUntil] (epoch millis) before
 * which checks are refused.
 */
data class LockoutState(
    val attempts: Int = 0,
    val exponent: Int = 0,
    val lockedUntil: Long = 0L,
) {
    val lockoutCount: Int get() = exponent

    /** "attempts:exponent:lockedUntil", the form app.prefs.StoreAccessor parses back. */
    fun encode(): String = "$attempts:$exponent:$lockedUntil"

    companion object {
        fun withAttempts(state: LockoutState, attempts: Int): LockoutState = state.copy(attempts = attempts)
    }
}
