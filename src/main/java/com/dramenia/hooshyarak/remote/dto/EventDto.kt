/*
 * Holds one device event for kotlinx serialization, with timestamps kept as unparsed strings.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Missing packageName, details or receivedAt keys decode to null.
 */
@Serializable
data class EventDto(
    val id: String,
    val deviceId: String,
    val type: String,
    val packageName: String? = null,
    val details: String? = null,
    val timestamp: String,
    val receivedAt: String? = null,
)
