package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * One outbox usage row: seconds of foreground time added to a package on a day. The id lets the
 * server drop a row it has already counted when an upload is retried.
 */
@Serializable
data class UsageItemDto(
    val id: String,
    val date: String,
    val packageName: String,
    val deltaSeconds: Int,
)
