package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * Cerere de ingestie evenimente. profileId opțional.
 */
@Serializable
data class IngestEventsRequest(
    val items: List<EventItemDto>,
    val profileId: String? = null,
)
