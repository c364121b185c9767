/*
 * Defines a serializable local ticket record where only id and access token must be given and the
 * rest take defaults.
 */
package com.dramenia.hooshyarak.data.prefs

import kotlinx.serialization.Serializable

class FeedbackLocalStore {
    @Serializable
    data class LocalTicket(
        val id: String,
        val accessToken: String,
        val type: String = "OTHER",
        val createdAt: String? = null,
        val preview: String = "",
    )
}
