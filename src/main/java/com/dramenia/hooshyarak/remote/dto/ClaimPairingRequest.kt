package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

// --- Requests ---

@Serializable
data class ClaimPairingRequest(
    val code: String,
    val childId: String,
)
