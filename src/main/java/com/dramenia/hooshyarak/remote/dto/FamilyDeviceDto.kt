/*
 * Carries one family device record decoded by kotlinx.serialization, with defaults filling in any
 * fields the JSON leaves out.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails without it; a missing profileIds becomes an empty
 * list.
 */
@Serializable
data class FamilyDeviceDto(
    val id: String,
    val name: String? = null,
    val mode: String = "CHILD",
    val status: String = "ACTIVE",
    val model: String? = null,
    val appVersion: String? = null,
    val lastSeenAt: String? = null,
    val activeProfileId: String? = null,
    val appliedProfileId: String? = null,
    val activationMode: String = "MANUAL",
    val defaultProfileId: String? = null,
    val profileIds: List<String> = emptyList()
)
