/*
 * Serializable plan limits; when decoding, any missing field takes its default, so an empty object
 * gives 1s, 7 history days and 2 themes.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanLimitsDto(
    val maxProfiles: Int = 1,
    val maxDevices: Int = 1,
    val maxProfilesPerDevice: Int = 1,
    val maxParentSeats: Int = 1,
    val reportsHistoryDays: Int = 7,
    val launcherThemes: Int = 2,
)
