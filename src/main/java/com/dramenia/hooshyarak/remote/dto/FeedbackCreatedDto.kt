/*
 * Serializable result of creating feedback; missing fields decode as empty strings, status OPEN
 * and null creation time.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackCreatedDto(
    val id: String = "",
    val accessToken: String = "",
    val status: String = "OPEN",
    val createdAt: String? = null,
)
