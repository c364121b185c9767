/*
 * Serializable device command; its timestamps are kept as unparsed strings.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CommandDto(
    val id: String,
    val deviceId: String,
    val type: String,
    val payload: JsonObject = JsonObject(emptyMap()),
    val status: String,
    val createdAt: String? = null,
    val expiresAt: String? = null,
)
