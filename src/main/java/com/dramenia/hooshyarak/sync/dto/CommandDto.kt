/*
 * Serializable command with id, type, raw JSON payload and an unparsed expiry string.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CommandDto(
    val id: String,
    val type: String,
    val profileId: String? = null,
    val payload: JsonObject,
    val expiresAt: String
)
