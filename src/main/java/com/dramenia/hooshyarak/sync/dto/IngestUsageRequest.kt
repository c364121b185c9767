package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Request body carrying one or more usage items, optionally tied to a profile.
 */
@Serializable data class IngestUsageRequest(
    val items: List<UsageItemDto>,
    val profileId: String? = null,
)
