package app.dispatch

import app.util.isAllowedSourceUrl
import app.util.toUpdateManifest
import app.versioning.findAvailableUpdate
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UpdateChecker(val sources: UpdateSourceStore) {

    // Shared OkHttp client used by fetch.
    val client = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(12, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * Sources come from the store, with DEFAULT_UPDATE_SOURCES passed in, and those failing
     * isAllowedSourceUrl are dropped before any request.
     */
    suspend fun check(currentVersion: String): UpdateCheckResult {
        val urls = sources.getSourceUrls(DEFAULT_UPDATE_SOURCES).filter { isAllowedSourceUrl(it) }

        // No usable source counts as UpToDate, not Failed, so the five-minute retry is not
        // triggered.
        if (urls.isEmpty()) {
            return UpdateCheckResult.UpToDate
        }

        // Tries each source in turn; the first one that yields a manifest decides the result.
        for (url in urls) {
            try {
                val body = fetch(url) ?: continue
                val manifest = toUpdateManifest(parseManifestJson(body))
                // An empty source list in the manifest keeps the stored sources instead of
                // clearing them.
                if (manifest.sources.isNotEmpty()) {
                    sources.saveSourceUrls(manifest.sources)
                }
                // Sources are saved before the version comparison, so a manifest without a newer
                // release still refreshes them.
                val info = findAvailableUpdate(manifest, currentVersion) ?: return UpdateCheckResult.UpToDate
                return UpdateCheckResult.Available(info)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // A network, parse or manifest error moves on to the next source; Failed comes
                // only after every source errors or returns null.
                Timber.e(e, url)
            }
        }

        return UpdateCheckResult.Failed
    }

    fun fetch(url: String): String? {
        // A timestamp parameter keeps caches from serving a stale copy.
        val separator = when {
            // For example "h/u" becomes "h/u?ver=…", "h/u?a=1" becomes "h/u?a=1&ver=…", and "h/u?"
            // gets no extra separator.
            url.endsWith("?") || url.endsWith("&") -> ""
            url.contains("?") -> "&"
            else -> "?"
        }
        val request = Request.Builder()
            .url(url + separator + "ver=" + System.currentTimeMillis())
            .header("Cache-Control", "no-cache")
            .header("Pragma", "no-cache")
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                Timber.w("%s %s", response.code, url)
                return null
            }
            val body = response.body ?: return null
            val maxBytes = 512 * 1024L
            // contentLength is -1 when the server declares no size, so this only rejects a
            // declared size over 512 KiB.
            if (body.contentLength() > maxBytes) {
                Timber.w("%s %s", body.contentLength(), url)
                return null
            }
            val source = body.source()
            val buf = Buffer()
            // Asking for one byte past the limit means a count above maxBytes shows the body is
            // too large. A single read stops at one buffered segment, so request buffers up to
            // the limit first, and a body that ends before it is taken whole.
            val read = if (source.request(maxBytes + 1L)) maxBytes + 1L else source.readAll(buf)
            if (read > maxBytes) {
                Timber.w("%s %s", maxBytes, url)
                return null
            }
            return buf.readUtf8()
        }
    }
}
