/*
 * Describes one device's status for kotlinx serialization; only id is required, so missing fields
 * decode as null or an empty health map.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatusDto(
    val id: String,
    val model: String? = null,
    val androidVersion: String? = null,
    val appVersion: String? = null,
    val lastSeenAt: String? = null,
    val health: Map<String, Boolean> = emptyMap(),
    val revokedAt: String? = null,
)
