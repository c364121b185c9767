/*
 * Serializable request body that carries one non-null refreshToken string, which has no default.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(val refreshToken: String)
