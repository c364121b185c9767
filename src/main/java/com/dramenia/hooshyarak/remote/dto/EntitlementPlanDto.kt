/*
 * Holds one entitlement plan as a kotlinx-serializable record; every field except sku has a
 * default, so input that omits those fields still decodes.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Both timestamps are nullable and default to null, so a plan may have no start or expiry time.
 */
@Serializable
data class EntitlementPlanDto(
    val sku: String,
    val tier: String = "premium",
    val kind: String = "subscription",
    val status: String = "ACTIVE",
    val isTrial: Boolean = false,
    val autoRenewing: Boolean = false,
    val startedAt: Long? = null,
    val expiresAt: Long? = null,
    val source: String = "bazaar",
)
