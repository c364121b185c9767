/*
 * Carries one feedback reply as a kotlinx.serialization data class.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Default values make each field optional when decoding.
 */
@Serializable
data class FeedbackReplyDto(
    val id: String = "",
    val body: String = "",
    val createdAt: String? = null
)
