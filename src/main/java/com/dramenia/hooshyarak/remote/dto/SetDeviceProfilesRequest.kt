/*
 * Serializable request body that carries only a list of profile ID strings.
 */
package com.dramenia.hooshyarak.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetDeviceProfilesRequest(
    val profileIds: List<String>
)
