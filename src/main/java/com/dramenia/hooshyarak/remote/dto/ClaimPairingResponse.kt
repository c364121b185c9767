/*
 * Serializable pairing-claim result; all three identifiers are required, non-null strings.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClaimPairingResponse(
    val deviceId: String,
    val childId: String,
    val familyId: String,
)
