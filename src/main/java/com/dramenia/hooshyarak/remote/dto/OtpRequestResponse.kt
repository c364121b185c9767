/*
 * Serializable reply where a missing sent decodes as true and a missing expiresIn as 300.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestResponse(val sent: Boolean = true, val expiresIn: Int = 300)
