/*
 * Serializable summary of a family with its members, plan limits and usage, where only id,
 * ownerUserId and role must be present.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Absent permissions, settings or members decode as empty, while limits and usage become
 * default-constructed objects.
 */
@Serializable
data class FamilySummaryDto(
    val id: String,
    val name: String? = null,
    val ownerUserId: String,
    val role: String,
    val permissions: Map<String, Boolean> = emptyMap(),
    val settings: JsonObject = JsonObject(emptyMap()),
    val limits: PlanLimitsDto = PlanLimitsDto(),
    val usage: FamilyUsageDto = FamilyUsageDto(),
    val members: List<FamilyMemberDto> = emptyList(),
)
