package app.pin

/** Outcome of a PIN check. */
sealed class PinResult {
    /** The PIN matched. */
    data object Ok : PinResult()

    /** The PIN was wrong; [remaining] attempts are left before a lockout. */
    data class RetryAfter(val remaining: Int) : PinResult()

    /** Checks are refused for another [remainingMs] milliseconds. */
    data class LockedUntil(val remainingMs: Long) : PinResult()
}

typealias RetryAfter = PinResult.RetryAfter
typealias LockedUntil = PinResult.LockedUntil
