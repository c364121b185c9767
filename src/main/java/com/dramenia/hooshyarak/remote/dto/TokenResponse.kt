/*
 * Serializable token pair; tokenType falls back to "Bearer" and accessExpiresIn to 900 when
 * omitted.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String = "Bearer",
    val accessExpiresIn: Int = 900,
)
