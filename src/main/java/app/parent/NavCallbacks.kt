/*
 * A single callback type serves several navigation events, chosen by caseIndex and cast from the
 * untyped argument. Indexes 0 and 1 expect a NavItem and move to its route with TabNavOptions.
 * Index 2 expects a child id, and any other index expects a package name. An argument of the wrong
 * type throws ClassCastException.
 */
package app.parent

import androidx.navigation.NavController
import androidx.navigation.navOptions
import navhost.NavItem

class NavCallbacks(
    private val navController: NavController,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val tab = p1 as NavItem
                val route = tab.route
                val optionsBuilder = TabNavOptions(navController)
                navController.navigate(route, navOptions(optionsBuilder))
            }
            1 -> {
                val tab = p1 as NavItem
                val route = tab.route
                val optionsBuilder = TabNavOptions(navController)
                navController.navigate(route, navOptions(optionsBuilder))
            }
            2 -> {
                val childId = p1 as String
                // This matches the "child/{childId}" pattern registered in AppNavGraph.
                val route = "child/" + childId
                navController.navigate(route)
            }
            else -> {
                val pkg = p1 as String
                // This matches "controls/apps/{packageName}" in AppNavGraph.
                val route = "controls/apps/" + pkg
                navController.navigate(route)
            }
        }
    }
}
