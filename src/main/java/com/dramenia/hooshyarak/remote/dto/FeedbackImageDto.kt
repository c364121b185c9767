/*
 * Serializable feedback image record; missing id and url become empty strings, mime and size null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackImageDto(
    val id: String = "",
    val url: String = "",
    val mime: String? = null,
    val size: Long? = null,
)
