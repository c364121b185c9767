package navhost

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.ui.graphics.vector.ImageVector
import app.R

/**
 * The tabs of the parent's bottom bar. Each tab opens the top-level route of the same name in
 * ParentNavHost.
 */
enum class NavItem(val route: String, @StringRes val labelRes: Int, val icon: ImageVector) {
    HOME("home", R.string.nav_home, Icons.Rounded.Home),
    CONTROLS("controls", R.string.nav_controls, Icons.Rounded.Tune),
    REPORTS("reports", R.string.nav_reports, Icons.Rounded.BarChart),
    SETTINGS("settings", R.string.nav_settings, Icons.Rounded.Settings);

    companion object {
        /** Every tab in bar order; HOME mode shows only [HOME] and [SETTINGS]. */
        val ALL: List<NavItem> = entries.toList()
    }
}
