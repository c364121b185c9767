/*
 * Holds a pairing code, its expiry string and the credentials issued with it.
 */
package app.sync

import app.prefs.Credentials

data class PairingTicket(
    val pairingCode: String,
    val codeExpiresAt: String,
    val credentials: Credentials,
)
