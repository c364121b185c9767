/*
 * Serializable record of a minutes request for one package on one device; both timestamps default
 * to null, so decoding tolerates their absence.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TimeRequestDto(
    val id: String,
    val deviceId: String,
    val packageName: String,
    val requestedMinutes: Int,
    val status: String,
    val createdAt: String? = null,
    val decidedAt: String? = null
)
