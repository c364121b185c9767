/*
 * Serializable entry holding a package name and label; a missing isSystem decodes as false and a
 * missing firstSeenAt as null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CatalogEntryDto(
    val packageName: String,
    val label: String,
    val isSystem: Boolean = false,
    val firstSeenAt: String? = null,
)
