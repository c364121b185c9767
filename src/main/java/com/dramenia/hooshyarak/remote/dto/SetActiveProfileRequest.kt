package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

// ── Profiles ──────────────────────────────────────────────────────────────────

@Serializable
data class SetActiveProfileRequest(
    val profileId: String,
    val untilMinutes: Int? = null,
)
