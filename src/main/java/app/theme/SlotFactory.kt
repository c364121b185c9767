/*
 * Builds a value chosen by an integer kind. The kinds cover fixed theme and colour values, a new
 * HttpClient, null, fresh mutable Compose states, and several shared singleton instances.
 */
package app.theme

import app.db.dao.HttpClient
import app.launcher.theme.LauncherTheme
import app.state.AppsListState
import app.state.ComposableSingletons
import app.state.EmptyState
import app.state.GridItemCallback
import app.state.PendingChild
import app.theme2.AppColors
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap

private class SlotFactory(private val kind: Int) : () -> Any? {
    /**
     * Kinds 3, 5, 6 and 7 build a new object on each call, so repeated invocations return distinct
     * instances. Any kind outside 0..11, negatives included, yields EmptyState.INSTANCE.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LauncherTheme.CLASSIC
        1 -> Unit
        2 -> AppColors.lightSemanticColors
        3 -> HttpClient()
        4 -> null
        5 -> mutableStateOf<ImageBitmap?>(null)
        6 -> mutableStateOf(false)
        7 -> mutableStateOf<Int?>(null)
        8 -> GridItemCallback.INSTANCE
        9 -> AppsListState.INSTANCE
        10 -> ComposableSingletons.INSTANCE
        11 -> PendingChild.INSTANCE
        else -> EmptyState.INSTANCE
    }
}
