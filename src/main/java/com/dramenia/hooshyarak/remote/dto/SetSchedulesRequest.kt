/*
 * Serializable body pairing schedule window inputs with a nullable activation mode that defaults
 * to SCHEDULED.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetSchedulesRequest(
    val schedules: List<ScheduleWindowInput>,
    val activationMode: String? = "SCHEDULED"
)
