/*
 * Carries one feedback entry through kotlinx.serialization; defaults let input that lacks a field
 * still decode, giving empty text, zero counts or null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Absent type and status decode as OTHER and OPEN; timestamps stay unparsed strings.
 */
@Serializable
data class AdminFeedbackItemDto(
    val id: String = "",
    val type: String = "OTHER",
    val status: String = "OPEN",
    val message: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val userId: String? = null,
    val phone: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val locale: String? = null,
    val deviceModel: String? = null,
    val imageCount: Int = 0,
    val replyCount: Int = 0
)
