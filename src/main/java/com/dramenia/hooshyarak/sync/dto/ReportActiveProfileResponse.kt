package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Response body returned after reporting the active profile.
 */
@Serializable
data class ReportActiveProfileResponse(
    val ok: Boolean = true,
    /** Profile id the server expects to be active, if any. */
    val expectedProfileId: String? = null
)
