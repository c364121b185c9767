/*
 * Pairs a phone string with a code string in one serializable payload.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyRequest(val phone: String, val code: String)
