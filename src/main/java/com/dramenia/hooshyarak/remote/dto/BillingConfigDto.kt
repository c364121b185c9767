/*
 * Holds billing settings decoded with kotlinx.serialization, grouping store hints, dynamic
 * pricing, the free tier, plans, text entries and an optional entitlement snapshot.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when any key is absent.
 */
@Serializable
data class BillingConfigDto(
    val version: String = "",
    val enabled: Boolean = true,
    val packageName: String = "",
    val graceDays: Int = 7,
    val store: BillingStoreHintsDto = BillingStoreHintsDto(),
    val dynamicPricing: BillingDynamicPricingDto = BillingDynamicPricingDto(),
    val freeTier: BillingTierDto = BillingTierDto(),
    val plans: List<BillingPlanDto> = emptyList(),
    val copy: Map<String, String> = emptyMap(),
    val snapshot: EntitlementSnapshotDto? = null
)
