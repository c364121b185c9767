package onboarding

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The pairing screen's server-address rule (PairingViewModel calls it as AppHelpers). */
internal object PairingServerUrl {
    /** The address as the settings keep it, without a trailing slash; null unless it is an http(s) URL. */
    fun normalizeServerUrl(value: String): String? =
        value.trim().toHttpUrlOrNull()?.toString()?.trimEnd('/')
}
