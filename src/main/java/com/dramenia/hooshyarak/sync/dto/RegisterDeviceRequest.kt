/*
 * Serializable device description in which every field is nullable and defaults to null, so
 * callers may leave any of them out.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequest(
    val model: String? = null,
    val androidVersion: String? = null,
    val appVersion: String? = null,
    val installId: String? = null,
    val mode: String? = null,
    val rules: RulePayload? = null,
)
