/*
 * Serializable schedule window tied to a profile by id; priority defaults to zero when the field
 * is absent from decoded input.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleWindowDto(
    val profileId: String,
    val daysMask: Int,
    val startMinute: Int,
    val endMinute: Int,
    val priority: Int = 0,
)
