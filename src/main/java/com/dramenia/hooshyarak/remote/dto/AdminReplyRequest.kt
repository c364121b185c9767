/*
 * Serializable admin reply body with one required message string and no default.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdminReplyRequest(
    val message: String
)
