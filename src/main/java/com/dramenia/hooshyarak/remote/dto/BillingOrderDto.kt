/*
 * Serializable billing order; when decoding, a missing price token becomes null and a missing
 * expiresAt becomes zero.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingOrderDto(
    val orderId: String,
    val payload: String,
    val sku: String,
    val kind: String,
    val dynamicPriceToken: String? = null,
    val expiresAt: Long = 0,
)
