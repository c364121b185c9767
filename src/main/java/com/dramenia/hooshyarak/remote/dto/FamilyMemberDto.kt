/*
 * Serializable record of one family member: userId and role must be present, and id, phone and
 * joinedAt decode as null when absent.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FamilyMemberDto(
    val id: String? = null,
    val userId: String,
    val phone: String? = null,
    val role: String,
    val joinedAt: String? = null,
)
