/*
 * Serializable tier data of feature names and numeric limits keyed by name, both empty when
 * absent.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingTierDto(
    val features: List<String> = emptyList(),
    val limits: Map<String, Double> = emptyMap(),
)
