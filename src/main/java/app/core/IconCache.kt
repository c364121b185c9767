package app.core

import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * App icons of the launcher tiles, kept across recompositions and screens: the drawables the
 * package manager gave and the bitmaps drawn from them, by package name.
 */
object IconCache {
    val drawables = LruCache<String, Drawable>(128)
    val bitmaps = LruCache<String, ImageBitmap>(128)

    /** Draws the icon into a bitmap; one without an intrinsic size is drawn at 256 px. */
    fun toImageBitmap(drawable: Drawable): ImageBitmap {
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 256
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 256
        return drawable.toBitmap(width, height).asImageBitmap()
    }
}
