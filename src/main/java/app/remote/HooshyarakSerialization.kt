package app.remote

import kotlinx.serialization.json.Json

/** JSON settings of the device API (HooshyarakApi and sync/dto). */
object HooshyarakSerialization {
    /**
     * Fields the server adds are skipped, defaults are sent, nulls are left out of requests, and a
     * null sent for a field with a default reads as that default.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
        coerceInputValues = true
    }
}
