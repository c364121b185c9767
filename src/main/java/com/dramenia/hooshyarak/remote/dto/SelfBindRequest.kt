/*
 * Serializable request listing profile ids, with an optional active profile and name that both
 * default to null.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SelfBindRequest(val profileIds: List<String>, val activeProfileId: String? = null, val name: String? = null)
