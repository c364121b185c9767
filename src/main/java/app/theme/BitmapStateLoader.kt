/*
 * Fills a Compose state with the bitmap for key, trying three sources in order: the state's
 * current value, the shared bitmap cache, and a load shared by every caller with the same key.
 */
package app.theme

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.async

internal suspend fun BitmapStateLoader(context: Context, path: String, sizePx: Int, key: String, state: MutableState<ImageBitmap?>) {
    if (state.value != null) {
        return
    }

    val cached = ThemeAssets.bitmapCache[key]
    if (cached != null) {
        state.value = cached
        return
    }

    val appContext = context.applicationContext
    // Under the lock, concurrent callers with the same key reuse one in-flight Deferred instead of
    // each starting a decode. The load runs in ThemeAssets.scope with the application context
    // rather than the caller's context.
    val deferred = synchronized(ThemeAssets.lock) {
        ThemeAssets.stateMap[key] ?: ThemeAssets.scope.async {
            BitmapLoader(appContext, path, sizePx, key)
        }.also { ThemeAssets.stateMap[key] = it }
    }

    val bitmap = deferred.await()
    // A failed load is removed from stateMap so a later call can retry. The identity check removes
    // only this Deferred, never one another caller mapped since. Successful Deferreds stay mapped.
    if (bitmap == null) {
        synchronized(ThemeAssets.lock) {
            if (ThemeAssets.stateMap[key] === deferred) {
                ThemeAssets.stateMap.remove(key)
            }
        }
    }
    state.value = bitmap
}
