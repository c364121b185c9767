package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * The signed-in account; role is "ADMIN" for the feedback inbox's admins.
 */
@Serializable
data class AccountMeDto(
    val id: String,
    val phone: String? = null,
    val role: String,
)
