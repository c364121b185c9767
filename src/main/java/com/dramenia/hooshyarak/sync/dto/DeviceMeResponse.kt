package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * deviceId and paired have no default, so decoding fails when the JSON omits them; every other
 * field falls back to its default, so a missing mode reads as "CHILD".
 */
@Serializable
data class DeviceMeResponse(
    val deviceId: String,
    val status: String = "ACTIVE",
    // ── Operating mode ──────────────────────────────────────────────
    val mode: String = "CHILD",
    val paired: Boolean,
    val childId: String? = null,
    val familyId: String? = null,
    val activeProfileId: String? = null,
    /** The profile currently applied to this device. */
    val appliedProfileId: String? = null,
    /** Default profile of this device. */
    val defaultProfileId: String? = null,
    val activationMode: String = "MANUAL",
    val pinnedProfileId: String? = null,
    val pinnedUntil: String? = null,
    /** The profile that is expected to be applied. */
    val expectedProfileId: String? = null,
    /** Source of the expected profile. */
    val expectedSource: String? = null,
    val profileIds: List<String> = emptyList(),
    val schedules: List<ScheduleWindowDto> = emptyList(),
)
