/*
 * Copies the image behind a content URI into app-private storage on the IO dispatcher and returns
 * the new file's URI as a string. Any thrown failure, or a stream that cannot be opened, yields
 * null instead.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfilePhotoCopier(
    private val context: Context,
    private val uri: Uri,
) {
    suspend fun copy(): String? =
        withContext(Dispatchers.IO) {
            runCatching {
                val type = context.contentResolver.getType(uri).orEmpty()
                // The extension is picked by a substring match on the MIME type. For example,
                // "image/png" gives png, while an unknown or missing type falls back to jpg.
                val extension =
                    when {
                        type.contains("png", ignoreCase = true) -> "png"
                        type.contains("webp", ignoreCase = true) -> "webp"
                        type.contains("gif", ignoreCase = true) -> "gif"
                        else -> "jpg"
                    }
                val dir = File(context.filesDir, "profile_photos").apply { mkdirs() }
                // The millisecond timestamp gives each copy a new file name rather than
                // overwriting an earlier avatar.
                val file = File(dir, "avatar_${System.currentTimeMillis()}.$extension")
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                    return@runCatching Uri.fromFile(file).toString()
                }
                return@runCatching null
            }.getOrNull()
        }
}
