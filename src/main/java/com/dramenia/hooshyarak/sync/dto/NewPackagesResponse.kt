/*
 * Response body carrying a list of package name strings.
 */
package com.dramenia.hooshyarak.sync.dto

import kotlinx.serialization.Serializable

/**
 * A missing newPackages field decodes to an empty list.
 */
@Serializable
data class NewPackagesResponse(val newPackages: List<String> = emptyList())
