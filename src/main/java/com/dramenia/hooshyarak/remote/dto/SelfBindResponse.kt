/*
 * Data holder for a self-bind result, read and written as JSON by kotlinx.serialization.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only deviceId and familyId are required; missing fields decode to their defaults.
 */
@Serializable
data class SelfBindResponse(
    val deviceId: String,
    val familyId: String,
    val profileIds: List<String> = emptyList(),
    val activeProfileId: String? = null,
    val alreadyBound: Boolean = false,
)
