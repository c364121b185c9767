/*
 * Decodes the asset at path through ThemeAssets.decodeSampledBitmap with sizePx and stores the
 * resulting ImageBitmap in the shared cache under key.
 */
package app.theme

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal fun BitmapLoader(context: Context, path: String, sizePx: Int, key: String): ImageBitmap? {
    // Any exception thrown while decoding or converting is turned into null, so a failure looks
    // the same as a missing asset.
    val result = runCatching {
        ThemeAssets.decodeSampledBitmap(context, path, sizePx)?.asImageBitmap()
    }.getOrNull()

    // Failed loads are not cached, so a later call decodes again.
    if (result != null) {
        ThemeAssets.bitmapCache[key] = result
    }

    return result
}
