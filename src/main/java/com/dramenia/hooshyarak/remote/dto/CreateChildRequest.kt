/*
 * Serializable request to create a child; only the display name is required.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateChildRequest(
    val displayName: String,
    val ageGroup: String? = null,
)
