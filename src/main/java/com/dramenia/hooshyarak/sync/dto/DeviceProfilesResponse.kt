/*
 * Holds a device's synced profile state for kotlinx serialization: several optional profile ids,
 * an activation mode, and lists of profile states and schedule windows.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to null, "MANUAL" or an
 * empty list.
 */
@Serializable
data class DeviceProfilesResponse(
    val activeProfileId: String? = null,
    val appliedProfileId: String? = null,
    val defaultProfileId: String? = null,
    val activationMode: String = "MANUAL",
    val pinnedProfileId: String? = null,
    val pinnedUntil: String? = null,
    val expectedProfileId: String? = null,
    val expectedSource: String? = null,
    val profiles: List<DeviceProfileStateDto> = emptyList(),
    val schedules: List<ScheduleWindowDto> = emptyList()
)
