/*
 * Carries a family id and a role, both plain strings, serialized with kotlinx.serialization.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class JoinFamilyResponse(
    val familyId: String,
    val role: String,
)
