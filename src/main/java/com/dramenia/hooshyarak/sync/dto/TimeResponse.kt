/*
 * Serializable wrapper holding the server time as a plain, unparsed string.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class TimeResponse(
    val serverTime: String,
)
