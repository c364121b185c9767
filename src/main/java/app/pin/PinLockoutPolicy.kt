package app.pin

/**
 * How many wrong PINs are allowed before a lockout, and how long lockouts last: the n-th lockout
 * (counting from 0) lasts baseLockoutMs * 2^min(n, maxExponent).
 */
class PinLockoutPolicy(
    val maxAttempts: Int = 5,
    val maxExponent: Int = 6,
    val baseLockoutMs: Long = 30_000L,
)
