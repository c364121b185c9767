/*
 * Describes entitlement data as a kotlinx-serializable class; every field has a default, so JSON
 * lacking any key still decodes.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Limits stay raw JsonElement values, so their types are read by callers.
 */
@Serializable
data class EntitlementSnapshotDto(
    val v: Int = 1,
    val familyId: String = "",
    val plan: EntitlementPlanDto? = null,
    val features: List<String> = emptyList(),
    val limits: Map<String, JsonElement> = emptyMap(),
    val issuedAt: Long = 0L,
    val refreshAfter: Long = 0L,
    val graceUntil: Long? = null,
    val sig: String? = null,
)
