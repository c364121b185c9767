/*
 * Serializable body holding one status string, which the type leaves unchecked.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class AckRequest(val status: String)
