/*
 * Verifies a numeric PIN against a stored salted key-derivation hash and keeps a persisted lockout
 * counter that turns repeated failures into exponentially growing lockouts. PinHasher validates
 * and hashes PINs. PrefsStore holds the hash, the recovery-code hash, the lockout state and the
 * last-unlock time, while PinLockoutPolicy supplies the attempt limit and delay parameters.
 * checkPin is the core path, and changePin and verifyPin route through it, so their failed checks
 * advance the same lockout state. A recorded unlock time counts as unlocked for COOLDOWN_MS
 * afterwards.
 */
package app.pin

import app.prefs.PrefsStore
import app.util.sha256Code
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class PinVerifier(
    private val storage: PrefsStore,
    private val hasher: PinHasher,
    private val lockoutPolicy: PinLockoutPolicy
) {

    suspend fun hasPin(): Boolean = storage.run { getPinHash() != null }

    /**
     * Hashes the code exactly as given, without the normalization recoverWithCode applies, so it
     * matches only when the caller passes that normalized form; returns false when no code hash is
     * stored.
     */
    suspend fun matchesRecoveryCode(code: String): Boolean {
        val stored = storage.run { getHashCode() } ?: return false
        return sha256Code(code) == stored
    }

    suspend fun setPin(pin: String) {
        require(hasher.isValidPin(pin)) { "PIN must be 4-6 digits" }
        val hash = hasher.hashPin(pin).encode()
        storage.saveRecoveryHash(hash)
        // Resetting the lockout clears both the attempt count and any pending lock.
        storage.saveLockout(LockoutState())
    }

    suspend fun changePin(current: String, newPin: String): Boolean {
        // A wrong current PIN counts toward the lockout through checkPin; newPin is validated only
        // after that succeeds, so an invalid newPin then throws.
        if (checkPin(System.currentTimeMillis(), current) != PinResult.Ok) return false
        require(hasher.isValidPin(newPin)) { "PIN must be 4-6 digits" }
        storage.saveRecoveryHash(hasher.hashPin(newPin).encode())
        storage.saveLockout(LockoutState())
        return true
    }

    suspend fun recoverWithCode(newPin: String, recoveryCode: String) {
        require(hasher.isValidPin(newPin)) { "PIN must be 4-6 digits" }
        // Uppercases the code and drops separators, e.g. "abcd-efgh-jkmn" becomes "ABCDEFGHJKMN",
        // which must be exactly 12 characters, all from the alphabet below.
        val normalized = recoveryCode
            .uppercase()
            .filter { it.isLetterOrDigit() }
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        require(normalized.length == 12 && normalized.all { alphabet.contains(it) }) { "invalid recovery code" }
        val recoveryHash = hasher.hashPin(newPin).encode()
        val codeHash = sha256Code(normalized)
        storage.saveRecoveryHash(recoveryHash)
        storage.saveHashCode(codeHash)
        storage.saveLockout(LockoutState())
    }

    suspend fun verifyPin(current: String, newPin: String, now: Long): PinResult {
        // An invalid newPin returns the attempts still left without checking current or touching
        // the lockout.
        if (!hasher.isValidPin(newPin)) {
            val attempts = storage.run { getLockout() }.attempts
            val remaining = lockoutPolicy.maxAttempts - attempts
            return PinResult.RetryAfter(remaining.coerceAtLeast(0))
        }
        val result = checkPin(now, current)
        if (result == PinResult.Ok) {
            val hash = hasher.hashPin(newPin).encode()
            storage.saveRecoveryHash(hash)
        }
        return result
    }

    suspend fun checkPin(now: Long, pin: String): PinResult {
        val lockout = storage.run { getLockout() }
        // While a lock is pending, returns the milliseconds left before reading the hash, so
        // attempts made during a lock are not counted.
        if (lockout.lockedUntil > now) {
            return PinResult.LockedUntil((lockout.lockedUntil - now).coerceAtLeast(0))
        }
        // A missing or malformed stored hash yields RetryAfter(0) without counting an attempt.
        val stored = storage.run { getPinHash() } ?: return PinResult.RetryAfter(0)
        // Stored form: algorithm:iterations:base64(salt):base64(hash)
        val parsed = runCatching {
            val parts = stored.split(":")
            require(parts.size == 4)
            val algorithm = parts[0]
            val iterations = parts[1].toInt()
            val salt = Base64.getDecoder().decode(parts[2])
            val hash = Base64.getDecoder().decode(parts[3])
            PinHash(algorithm, salt, hash, iterations)
        }.getOrNull() ?: return PinResult.RetryAfter(0)
        // Derive a key of the stored length from the entered PIN and compare in constant time
        val derived = if (hasher.isValidPin(pin)) {
            runCatching {
                val spec = PBEKeySpec(pin.toCharArray(), parsed.salt, parsed.iterations, parsed.hash.size * 8)
                val encoded = SecretKeyFactory.getInstance(parsed.algorithm).generateSecret(spec).encoded
                spec.clearPassword()
                encoded
            }.getOrNull()
        } else {
            null
        }
        val valid = derived != null && MessageDigest.isEqual(derived, parsed.hash)
        if (valid) {
            storage.saveLockout(LockoutState.withAttempts(lockout, 0))
            storage.run { saveLastUnlock(now) }
            return PinResult.Ok
        }
        val attempts = lockout.attempts + 1
        // Below the limit only the counter grows; reaching the limit starts a lock and resets the
        // counter to zero.
        val next = if (attempts < lockoutPolicy.maxAttempts) {
            LockoutState.withAttempts(lockout, attempts)
        } else {
            // The shift index is capped at maxExponent while exponent keeps growing; e.g.
            // baseLockoutMs 30000 with exponent 2 gives 30000 * 4 = 120000 ms.
            val idx = lockout.exponent.coerceAtMost(lockoutPolicy.maxExponent)
            val delay = lockoutPolicy.baseLockoutMs * (1L shl idx)
            LockoutState(
                attempts = 0,
                exponent = lockout.exponent + 1,
                lockedUntil = now + delay
            )
        }
        storage.saveLockout(next)
        // This is true only when this failure started a new lock.
        if (next.lockedUntil > now) {
            return PinResult.LockedUntil((next.lockedUntil - now).coerceAtLeast(0))
        }
        val remaining = lockoutPolicy.maxAttempts - next.attempts
        return PinResult.RetryAfter(remaining.coerceAtLeast(0))
    }

    suspend fun recordUnlock(now: Long) {
        storage.run { saveLastUnlock(now) }
    }

    suspend fun isWithinCooldown(now: Long): Boolean {
        val last = storage.run { getLastUnlock() } ?: return false
        val elapsed = now - last
        // A stored time later than now gives a negative elapsed value and counts as outside the
        // cooldown.
        return elapsed in 0 until COOLDOWN_MS
    }

    suspend fun forgetUnlock() {
        // Storing 0 puts the last unlock at the epoch, so isWithinCooldown returns false once now
        // is at least COOLDOWN_MS.
        storage.run { saveLastUnlock(0) }
    }

    suspend fun markUnlocked(now: Long) {
        storage.run { saveLastUnlock(now) }
    }

    /** True once a PIN is set. */
    suspend fun check(): Boolean = hasPin()

    suspend fun isUnlocked(now: Long): Boolean = isWithinCooldown(now)

    suspend fun remainingLockout(now: Long): Long {
        val lockout = storage.run { getLockout() }
        // Returns 0 when no lock is pending.
        if (lockout.lockedUntil <= now) return 0
        return (lockout.lockedUntil - now).coerceAtLeast(0)
    }

    companion object {
        private const val COOLDOWN_MS = 300_000L
    }
}
