package app.remote

import kotlinx.serialization.json.Json

/** JSON settings of the parent API (ParentApi and remote/dto). */
object ParentSerialization {
    /**
     * Same rules as the device API: unknown fields skipped, defaults sent (e.g. a schedule's
     * activationMode), nulls left out, and a null for a field with a default read as the default.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
        coerceInputValues = true
    }
}
