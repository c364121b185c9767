/*
 * Serializable request body whose only field is the approve boolean.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DecideRequest(
    val approve: Boolean
)
