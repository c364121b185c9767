/*
 * Serializable page of admin feedback items; absent fields decode as an empty page with limit 20,
 * offset 0.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdminFeedbackPageDto(
    val items: List<AdminFeedbackItemDto> = emptyList(),
    val total: Int = 0,
    val limit: Int = 20,
    val offset: Int = 0
)
