package app.parent

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Options for opening a bottom-bar tab: back to the graph's start destination (saving the state of
 * the tab being left), no second copy of the tab on top, and the tab's own saved state restored.
 */
class TabNavOptions(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
