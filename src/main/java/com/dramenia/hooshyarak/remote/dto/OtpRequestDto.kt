/*
 * Wraps a single phone string as a kotlinx.serialization payload.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestDto(val phone: String)
