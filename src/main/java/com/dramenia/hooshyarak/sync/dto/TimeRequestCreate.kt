/*
 * Serializable request naming a package and requested minutes; profileId may be null or omitted.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class TimeRequestCreate(
    val packageName: String,
    val requestedMinutes: Int,
    val profileId: String? = null,
)
