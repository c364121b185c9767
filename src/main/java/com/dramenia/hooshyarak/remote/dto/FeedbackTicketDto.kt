/*
 * Models a serializable feedback ticket with its device context, sender, replies and images.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding proceed when keys are absent; type and status then become OTHER and OPEN.
 */
@Serializable
data class FeedbackTicketDto(
    val id: String = "",
    val type: String = "OTHER",
    val message: String = "",
    val status: String = "OPEN",
    val createdAt: String? = null,
    val updatedAt: String? = null,

    val appVersion: String? = null,
    val platform: String? = null,
    val locale: String? = null,
    val deviceModel: String? = null,

    val userId: String? = null,
    val phone: String? = null,

    val replies: List<FeedbackReplyDto> = emptyList(),
    val images: List<FeedbackImageDto> = emptyList()
)
