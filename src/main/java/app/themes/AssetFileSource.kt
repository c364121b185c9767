/*
 * Reads from the APK's assets. exists() opens a path and closes it at once, and readText() decodes
 * the whole file as UTF-8.
 */
package app.themes

import android.content.Context
import timber.log.Timber
import java.io.FileNotFoundException

/** Reads files from the APK's assets. */
class AssetFileSource(val context: Context) : AssetSource {

    /**
     * A missing file returns false without logging; any other failure is logged and also returns
     * false.
     */
    override fun exists(path: String): Boolean =
        runCatching { context.assets.open(path).close() }
            .onFailure { if (it !is FileNotFoundException) Timber.i(it, "Unable to open asset %s", path) }
            .isSuccess

    /**
     * Returns null on any failure, including a missing file or a decoding error.
     */
    override fun readText(path: String): String? =
        runCatching {
            context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
        }.getOrNull()
}
