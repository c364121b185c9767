/*
 * Serializable billing payload that pairs a Long price with a Long endsAt value.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingPriceDto(
    val price: Long,
    val endsAt: Long,
)
