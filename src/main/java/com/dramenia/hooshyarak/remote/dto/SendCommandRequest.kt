package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// ── Commands ──────────────────────────────────────────────────────────────────

@Serializable
data class SendCommandRequest(
    val type: String,
    val payload: JsonObject,
)
