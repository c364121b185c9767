/*
 * Serializable cancel-renewal request payload where keepAccessUntilExpiry is true unless
 * explicitly set otherwise.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CancelRenewalRequestDto(
    val keepAccessUntilExpiry: Boolean = true,
)
