package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * A device linked to a child. A revoked device has revokedAt set; lastSeenAt tells whether it is
 * online.
 */
@Serializable
data class DeviceDto(
    val id: String,
    val lastSeenAt: String? = null,
    val revokedAt: String? = null,
)
