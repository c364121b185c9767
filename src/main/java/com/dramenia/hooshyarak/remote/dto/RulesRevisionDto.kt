/*
 * Serializable rules revision whose integer revision is required; payload and updatedAt may be
 * absent and then default to null.
 */
package com.dramenia.hooshyarak.remote.dto

import com.dramenia.hooshyarak.sync.dto.RulePayload
import kotlinx.serialization.Serializable

@Serializable
data class RulesRevisionDto(
    val revision: Int,
    val payload: RulePayload? = null,
    val updatedAt: String? = null,
)
