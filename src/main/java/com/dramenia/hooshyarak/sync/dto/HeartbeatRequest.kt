package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/** DTO pentru heartbeat: stare dispozitiv; toate câmpurile sunt opționale. */
@Serializable
data class HeartbeatRequest(
    val health: Map<String, Boolean>? = null,
    val appVersion: String? = null,
    val battery: Int? = null,
    val appliedProfileId: String? = null,
    val switchSource: String? = null,
)
