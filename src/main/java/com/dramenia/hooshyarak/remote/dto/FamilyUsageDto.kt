/*
 * Serializable family usage counts; any count missing from the decoded input becomes zero.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FamilyUsageDto(val profiles: Int = 0, val devices: Int = 0, val parentSeats: Int = 0)
