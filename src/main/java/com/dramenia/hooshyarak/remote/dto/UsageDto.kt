/*
 * Serializable usage record giving seconds one package ran on a device, with date kept as text.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UsageDto(
    val id: String,
    val deviceId: String,
    val date: String,
    val packageName: String,
    val durationSeconds: Int,
)
