/*
 * Serializable invite result with an id, a code, and an expiry that stays null when the JSON omits
 * it.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateInviteResponse(
    val id: String,
    val code: String,
    val expiresAt: String? = null
)
