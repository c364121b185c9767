/*
 * Serializable payload tying a profile to a day mask, a start and end minute, and a priority that
 * defaults to zero.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleWindowInput(
    val profileId: String,
    val daysMask: Int,
    val startMinute: Int,
    val endMinute: Int,
    val priority: Int = 0
)
