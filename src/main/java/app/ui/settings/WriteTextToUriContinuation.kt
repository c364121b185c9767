package app.ui.settings

import android.content.Context
import android.net.Uri

/** Returns false only if opening or writing the stream failed; a null stream counts as success. */
fun writeTextToUri(context: Context, uri: Uri, text: String): Boolean {
    return runCatching {
        val stream = context.contentResolver.openOutputStream(uri) ?: return@runCatching
        // use closes the stream even if the write throws.
        stream.use { it.write(text.toByteArray(Charsets.UTF_8)) }
    }.isSuccess
}
