/*
 * Serializable store hints whose fields take the shown defaults when their keys are absent from
 * decoded input.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingStoreHintsDto(
    val marketPackage: String = "com.farsitel.bazaar",
    val minDynamicPriceVersion: String = "",
)
