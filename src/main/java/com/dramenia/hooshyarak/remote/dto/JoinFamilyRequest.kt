/*
 * Wraps a single code string for serialization.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class JoinFamilyRequest(val code: String)
