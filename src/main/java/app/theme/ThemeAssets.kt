/*
 * Draws the launcher theme's backgrounds and previews, and loads its asset images as bitmaps. Both
 * background composables paint the theme brush first, clip to bounds, then layer content on top.
 * The live background uses crossfading content, and the preview uses a Coil image of an asset
 * path. The bitmap loader decodes assets at reduced size and keeps results in a shared cache keyed
 * by path and size, with lock guarding the loader's second look and its writes.
 */
package app.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.launcher.theme.LauncherTheme
import app.ui.isLandscape
import coil.compose.AsyncImage
import app.theme.ThemeProvider.createBackgroundBrush
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.IOException

/** The launcher theme's pictures: its background, its preview and its asset bitmaps. */
object ThemeAssets {

internal val bitmapCache = ThemeBitmapCache(24)
internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
internal val stateMap = mutableMapOf<String, Deferred<ImageBitmap?>>()
/**
 * Guards bitmapCache inside the loader's effect, so a check and a store by different callers do
 * not interleave.
 */
internal val lock = Any()

/**
 * Fills [modifier] with the theme's background brush and crossfades the
 * background content whenever the theme changes.
 */
@JvmStatic
@JvmName("themeBackground")
@Composable
fun ThemeBackground(
    theme: LauncherTheme,
    modifier: Modifier,
) {
    // Orientation is read once outside the crossfade, so the outgoing and incoming content get the
    // same value.
    val landscape = isLandscape()
    Box(
        modifier = modifier
            .background(theme.createBackgroundBrush())
            .clipToBounds()
    ) {
        // Changing the theme fades the old content out and the new one in over 380 ms.
        Crossfade(
            targetState = theme,
            animationSpec = tween(durationMillis = 380),
            label = "launcher-theme-background",
        ) { target ->
            ThemeBackgroundContent(landscape)(target)
        }
    }
}

/**
 * Shows a preview image of the theme for the current orientation.
 *
 * Falls back to the other preview images and then to the theme's
 * background images when the preferred preview is missing.
 */
@JvmStatic
@JvmName("themePreviewBackground")
@Composable
fun ThemePreviewBackground(
    theme: LauncherTheme,
    modifier: Modifier,
) {
    val landscape = isLandscape()
    val assetPath: String? = if (landscape) {
        theme.previewLandscape ?: theme.previewPortrait ?: theme.preview
    } else {
        theme.previewPortrait ?: theme.preview ?: theme.previewLandscape
    }
    // Take a landscape screen with no landscape preview and a portrait preview p.png: assetPath is
    // p.png. With no previews at all, the portrait background is tried, then the landscape one.
    val sliced = assetPath ?: theme.background.portrait ?: theme.background.landscape

    Box(
        modifier = modifier
            .background(theme.createBackgroundBrush())
            .clipToBounds()
    ) {
        // When no image path is found, only the brush shows.
        if (sliced != null) {
            AsyncImage(
                model = "file:///android_asset/$sliced",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Asset image loader utilities
// ---------------------------------------------------------------------------

/** Decodes an asset, doubling the sample size until its longest side fits [maxSize]. */
@Throws(IOException::class)
internal fun decodeSampledBitmap(context: Context, path: String, maxSize: Int): Bitmap? {
    // The first pass reads only the size, without allocating pixels. The stream is opened again
    // below because decoding consumed it.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
    val largest = maxOf(options.outWidth, options.outHeight)
    var sample = 1
    // Uses integer division. A 3000 by 2000 image with maxSize 512 checks 3000, 1500, 750 and 375,
    // ending at sample 8.
    while (largest / sample > maxSize) sample *= 2
    val options2 = BitmapFactory.Options().apply {
        inSampleSize = sample
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    return context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options2) }
}

/**
 * Returns the asset as an ImageBitmap no larger than maxSize on its longest side. It returns null
 * while loading, for a blank path, or after a failed decode. The key, such as bg.png@512, caches
 * each size separately. A cached bitmap shows on the first frame; otherwise the effect decodes it
 * and sets the state, which recomposes the caller.
 */
@Composable
fun rememberThemeAssetBitmap(path: String?, maxSize: Int = 512): ImageBitmap? {
    if (path.isNullOrBlank()) return null
    val context = LocalContext.current
    val key = "$path@$maxSize"
    val cached = remember(key) { mutableStateOf<ImageBitmap?>(bitmapCache.get(key)) }

    LaunchedEffect(key) {
        if (cached.value == null) {
            // The cache is checked again under the lock, since another caller may have stored this
            // key after the state was created.
            val existing = synchronized(lock) { bitmapCache.get(key) }
            if (existing == null) {
                val bmp = try {
                    decodeSampledBitmap(context, path, maxSize)
                } catch (e: IOException) {
                    null
                } ?: return@LaunchedEffect
                val imageBitmap = bmp.asImageBitmap()
                synchronized(lock) { bitmapCache.put(key, imageBitmap) }
                cached.value = imageBitmap
            } else {
                cached.value = existing
            }
        }
    }
    return cached.value
}
}
