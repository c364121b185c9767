/*
 * Carries one device profile's state as a kotlinx-serializable value for sync.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when ageGroup, avatarKey or rulesRevision are absent.
 */
@Serializable
data class DeviceProfileStateDto(
    val id: String,
    val displayName: String,
    val ageGroup: String? = null,
    val avatarKey: String? = null,
    val rulesRevision: Int = 0,
)
