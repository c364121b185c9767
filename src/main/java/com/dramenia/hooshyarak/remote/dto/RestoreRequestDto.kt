/*
 * Wraps RestoreItemDto entries in one serializable restore request; the list itself is required.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestoreRequestDto(
    val items: List<RestoreItemDto>,
)
