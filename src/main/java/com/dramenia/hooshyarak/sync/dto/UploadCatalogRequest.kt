/*
 * Serializable body wrapping a list of CatalogAppDto entries, which must themselves be
 * serializable.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

@Serializable
data class UploadCatalogRequest(
    val apps: List<CatalogAppDto>,
)
