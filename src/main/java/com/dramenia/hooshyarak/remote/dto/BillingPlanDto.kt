/*
 * Serializable plan description; when decoding, missing fields take their defaults, such as tier
 * "premium", sortOrder zero, empty features and limits, and null discount.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingPlanDto(
    val sku: String,
    val kind: String,
    val tier: String = "premium",
    val periodDays: Int? = null,
    val trialDays: Int? = null,
    val badgeKey: String? = null,
    val sortOrder: Int = 0,
    val features: List<String> = emptyList(),
    val limits: Map<String, Double> = emptyMap(),
    val discount: BillingPriceDto? = null,
)
