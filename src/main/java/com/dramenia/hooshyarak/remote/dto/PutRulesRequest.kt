/*
 * Serializable request body that sends a RulePayload together with an integer baseRevision.
 */
package com.dramenia.hooshyarak.remote.dto

import com.dramenia.hooshyarak.sync.dto.RulePayload
import kotlinx.serialization.Serializable

@Serializable
data class PutRulesRequest(
    val baseRevision: Int,
    val payload: RulePayload,
)
