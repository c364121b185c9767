/*
 * Serializable record tying an id to a familyId and displayName; a missing ageGroup or createdAt
 * decodes as null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChildDto(
    val id: String,
    val familyId: String,
    val displayName: String,
    val ageGroup: String? = null,
    val createdAt: String? = null,
)
