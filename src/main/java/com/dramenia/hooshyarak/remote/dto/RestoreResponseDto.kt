/*
 * Serializable restore reply holding an entitlement snapshot; accepted defaults to zero, rejected
 * to an empty list.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestoreResponseDto(
    val snapshot: EntitlementSnapshotDto,
    val accepted: Int = 0,
    val rejected: List<String> = emptyList(),
)
