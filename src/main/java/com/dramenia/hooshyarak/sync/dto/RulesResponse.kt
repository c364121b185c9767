package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Response body carrying a rules revision and its payload.
 */
@Serializable
data class RulesResponse(
    val revision: Int,
    val payload: RulePayload? = null,
    /** True when the rules did not change for this revision. */
    val unchanged: Boolean = false
)
