/*
 * Fills a Compose state with an app's icon as an image bitmap, unless the state already holds one.
 */
package launcher

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.core.IconCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the app icon once on the IO dispatcher; a successful result is also cached as a bitmap
internal suspend fun loadIconBitmap(
    state: MutableState<ImageBitmap?>,
    packageName: String,
    packageManager: PackageManager,
) {
    if (state.value == null) {
        val bitmap = withContext(Dispatchers.IO) {
            // Any failure, such as an unknown package, yields null, which leaves the state empty
            // so a later call tries again.
            runCatching {
                // The drawable cache is checked first, and the package manager is asked only on a
                // miss, with its answer stored.
                val drawables = IconCache.drawables
                var drawable = drawables.get(packageName)
                if (drawable == null) {
                    drawable = packageManager.getApplicationIcon(packageName)
                    drawables.put(packageName, drawable)
                }
                IconCache.toImageBitmap(drawable)
            }.getOrNull()?.also { IconCache.bitmaps.put(packageName, it) }
        }
        state.value = bitmap
    }
}
