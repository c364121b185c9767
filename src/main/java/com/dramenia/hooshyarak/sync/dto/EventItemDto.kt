package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * DTO pentru un eveniment de sincronizare. packageName și details sunt opționale.
 */
@Serializable
data class EventItemDto(
    val id: String,
    val type: String,
    val packageName: String? = null,
    val details: String? = null,
    val timestamp: String,
)
