/*
 * Request body for verifying a purchase: four required identifiers, plus optional store details
 * such as time, state, signature and raw JSON.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Under default kotlinx Json settings, optional fields left at null are omitted from the encoded
 * output.
 */
@Serializable
data class VerifyPurchaseRequestDto(
    val orderId: String,
    val payload: String,
    val productId: String,
    val purchaseToken: String,
    val storeOrderId: String? = null,
    val purchaseTime: Long? = null,
    val purchaseState: Int? = null,
    val dataSignature: String? = null,
    val originalJson: String? = null,
    val kind: String? = null,
)
