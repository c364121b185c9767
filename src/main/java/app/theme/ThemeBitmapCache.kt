package app.theme

import androidx.compose.ui.graphics.ImageBitmap

/** Theme bitmaps by key, at most [maxEntries] of them; the least recently used one goes first. */
class ThemeBitmapCache(private val maxEntries: Int) : LinkedHashMap<String, ImageBitmap>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ImageBitmap>?): Boolean = size > maxEntries
}
