/*
 * Serializable order request where only sku is required; appVersion and locale default to null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequestDto(
    val sku: String,
    val appVersion: String? = null,
    val locale: String? = null
)
