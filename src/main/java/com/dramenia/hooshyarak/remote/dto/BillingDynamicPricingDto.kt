/*
 * Dynamic pricing flag, off by default, with ttlSeconds defaulting to 600.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingDynamicPricingDto(
    val enabled: Boolean = false,
    val ttlSeconds: Int = 600
)
