/*
 * Serializable registration result with four required text fields: device ID and secret, a pairing
 * code, and its expiry.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceResponse(
    val deviceId: String,
    val deviceSecret: String,
    val pairingCode: String,
    val codeExpiresAt: String,
)
