package app.pin

import app.prefs.HashSaveAction
import app.prefs.LastUnlockSaveAction
import app.prefs.PrefsStore
import app.prefs.StoreAccessor

/*
 * The PIN entries of PrefsStore that PinVerifier reads and writes. PinVerifier keeps the derived
 * PIN hash under the key that PrefsStore.saveRecoveryHash writes, and the recovery code's digest
 * under the other hash key, so each reader here pairs with its writer.
 */

/** The derived PIN hash that [PrefsStore.saveRecoveryHash] stored, or null before a PIN is set. */
suspend fun PrefsStore.getPinHash(): String? = withIo(StoreAccessor(this, 0)) as String?

/** The recovery code's digest, or null before one is saved. */
suspend fun PrefsStore.getHashCode(): String? = withIo(StoreAccessor(this, 4)) as String?

suspend fun PrefsStore.saveHashCode(hash: String) {
    withIo(HashSaveAction(this, hash, 1))
}

suspend fun PrefsStore.getLockout(): LockoutState = withIo(StoreAccessor(this, 1)) as LockoutState

/** Epoch millis of the last unlock, or null when none was ever saved. */
suspend fun PrefsStore.getLastUnlock(): Long? = withIo(StoreAccessor(this, 5)) as Long?

suspend fun PrefsStore.saveLastUnlock(now: Long) {
    withIo(LastUnlockSaveAction(this, now))
}
