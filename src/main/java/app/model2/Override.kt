/*
 * Expiring per-profile override of some kind and value; packageName may be null.
 */
package app.model2

data class Override(val id: Long, val profileId: Long, val packageName: String?, val type: OverrideKind, val value: Int, val expiresAtEpochMs: Long)
