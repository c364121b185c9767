/*
 * Serializable model carrying a single integer count named accepted.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class AcceptedResponse(val accepted: Int)
