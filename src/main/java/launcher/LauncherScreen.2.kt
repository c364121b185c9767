package launcher

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.background.ThemeBackground
import app.dispatch.AppUpdateHost
import app.system.SystemBarAppearance
import app.theme.ThemeAssets

internal class LauncherScreen(
    private val theme: ThemeAssets,
    private val callbacks: LauncherCallbacks
) {
    @Composable
    fun Content() {
        SystemBarAppearance(theme.isDark)
        // Only the inner box takes safe drawing padding, so the background still fills the area
        // behind the system bars.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Themed background drawn behind the launcher content
            ThemeBackground(theme, Modifier.fillMaxSize())
            Box(
                modifier = Modifier.fillMaxSize().safeDrawingPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                LauncherContent(null, callbacks)
            }
        }

        // Placed outside the padded launcher box, after it in the composition.
        AppUpdateHost(null)
    }
}
