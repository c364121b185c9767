/*
 * Keeps the status bar icons matched to the theme. Starting from a composed view, it walks the
 * ContextWrapper chain to the hosting Activity and turns on light status bar appearance only when
 * darkTheme is false. If no Activity is found in the chain, the effect does nothing.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowInsetsControllerCompat

@Composable
internal fun StatusBarAppearanceEffect(view: View, darkTheme: Boolean) {
    // Reruns whenever the view or darkTheme changes.
    LaunchedEffect(view, darkTheme) {
        // Unwrap the context until the hosting activity is found.
        var context: Context = view.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        val activity = context as? Activity ?: return@LaunchedEffect
        val window = activity.window
        WindowInsetsControllerCompat(window, activity.window.decorView).isAppearanceLightStatusBars = !darkTheme
    }
}
