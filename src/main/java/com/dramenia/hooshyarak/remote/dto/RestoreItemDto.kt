/*
 * Describes one purchase to restore; only productId and purchaseToken are required.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

/**
 * Fields with a null default are optional when kotlinx.serialization decodes this.
 */
@Serializable
data class RestoreItemDto(
    val productId: String,
    val purchaseToken: String,
    val storeOrderId: String? = null,
    val purchaseTime: Long? = null,
    val purchaseState: Int? = null,
    val dataSignature: String? = null,
    val originalJson: String? = null,
    val kind: String? = null,
)
