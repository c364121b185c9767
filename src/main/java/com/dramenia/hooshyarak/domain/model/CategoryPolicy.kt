/*
 * Holds category usage settings as a serializable value with defaults: disabled, a 60-minute
 * entertainment quota, 30 required education minutes.
 */
package com.dramenia.hooshyarak.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent fields decode to these values.
 */
@Serializable
data class CategoryPolicy(
    val enabled: Boolean = false,
    val entertainmentQuotaMinutes: Int = 60,
    val requiredEducationMinutes: Int = 30,
    val educationalAlwaysAvailable: Boolean = true,
    val countEducationDuringEntertainment: Boolean = false,
    val treatUncategorizedAsEntertainment: Boolean = true
)
