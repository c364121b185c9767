/*
 * Serializable record of one app: package name, display label and system flag.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class CatalogAppDto(val packageName: String, val label: String, val isSystem: Boolean)
