/*
 * Serializable schedule window for a required profileId, with daysMask and start and end minutes;
 * id defaults to null, priority to zero.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleWindowDto(
    val id: String? = null,
    val profileId: String,
    val daysMask: Int,
    val startMinute: Int,
    val endMinute: Int,
    val priority: Int = 0,
)
