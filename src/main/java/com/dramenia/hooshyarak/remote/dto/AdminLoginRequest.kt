/*
 * Serializable phone-and-password body for admin login; both fields lack defaults, so both must be
 * supplied.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdminLoginRequest(
    val phone: String,
    val password: String
)
