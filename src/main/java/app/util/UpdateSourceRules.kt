package app.util

import app.dispatch.UpdateData
import app.dispatch.UpdateManifest
import app.dispatch.UpdateSources
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A source may be fetched over HTTPS from any host; plain HTTP only from the hosts that
 * UpdateSources lists. Anything that is not an http(s) URL is refused.
 */
fun isAllowedSourceUrl(url: String): Boolean {
    val parsed = url.trim().toHttpUrlOrNull() ?: return false
    return parsed.isHttps || parsed.host in UpdateSources.hosts
}

/**
 * Turns parsed manifest data into the manifest the check uses. Sources that isAllowedSourceUrl
 * refuses are dropped, so they never reach the store. A document with neither a release nor a
 * source is no manifest and throws.
 */
fun toUpdateManifest(data: UpdateData): UpdateManifest {
    require(data.releases.isNotEmpty() || data.sourceUrls.isNotEmpty()) { "not an update manifest" }
    return UpdateManifest(data.sourceUrls.filter { isAllowedSourceUrl(it) }, data.releases)
}
