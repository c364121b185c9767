/*
 * Serializable payload with a required profile ID; the switch source defaults to null.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReportActiveProfileRequest(
    val profileId: String,
    val switchSource: String? = null
)
