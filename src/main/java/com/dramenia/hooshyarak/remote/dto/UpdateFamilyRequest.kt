/*
 * Serializable update body whose name and settings, an arbitrary JSON object, both default to
 * null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class UpdateFamilyRequest(
    val name: String? = null,
    val settings: JsonObject? = null,
)
