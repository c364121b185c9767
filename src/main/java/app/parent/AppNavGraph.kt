/*
 * A function object that is invoked with a NavGraphBuilder registers all parent screens through
 * RememberBlockState.addDestination. It registers twenty-five routes. The home route gets a
 * ChildNavContent built from the parent view model, exit callback, tablet flag and mode state.
 * Each of the other twenty-four gets a ParentRouteContent built from the shared NavController and
 * its own index. Those indexes cover 0 to 23 once each, so a new screen needs a route string and
 * an unused index.
 */
package app.parent

import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.mode.ParentMode
import app.navigation.RememberBlockState
import app.ui.parent.ParentViewModel

/**
 * Registers the parent navigation destinations on the NavHost graph builder.
 */
class AppNavGraph(
    private val pinState: ParentViewModel,
    private val onExit: () -> Unit,
    private val navController: NavController,
    private val isTablet: Boolean,
    private val isLocked: State<ParentMode>,
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        val home = "home"
        // Home is the only destination that gets the view model, exit callback, tablet flag and
        // mode state; the rest get only the NavController.
        val item0 = ChildNavContent(
            pinState,
            onExit,
            navController,
            isTablet,
            isLocked,
        )
        RememberBlockState.addDestination(builder, home, item0)
        val controls = "controls"
        // Indexes 16 to 23 go to the controls, reports and top-level settings routes in the order
        // they are registered here.
        val item1 = ParentRouteContent(navController, 16)
        RememberBlockState.addDestination(builder, controls, item1)
        val controls2 = "controls/apps"
        val item2 = ParentRouteContent(navController, 17)
        RememberBlockState.addDestination(builder, controls2, item2)
        val controls3 = "controls/limits"
        val item3 = ParentRouteContent(navController, 18)
        RememberBlockState.addDestination(builder, controls3, item3)
        val controls4 = "controls/overrides"
        val item4 = ParentRouteContent(navController, 19)
        RememberBlockState.addDestination(builder, controls4, item4)
        // The {packageName} placeholder is a path argument. NavCallbacks builds "controls/apps/"
        // plus a package name to reach this destination, which is a separate pattern from
        // "controls/apps" above.
        val controls5 = "controls/apps/{packageName}"
        val item5 = ParentRouteContent(navController, 20)
        RememberBlockState.addDestination(builder, controls5, item5)
        val reports = "reports"
        val item6 = ParentRouteContent(navController, 21)
        RememberBlockState.addDestination(builder, reports, item6)
        val reports2 = "reports/events"
        val item7 = ParentRouteContent(navController, 22)
        RememberBlockState.addDestination(builder, reports2, item7)
        val settings = "settings"
        val item8 = ParentRouteContent(navController, 23)
        RememberBlockState.addDestination(builder, settings, item8)
        val settings2 = "settings/family"
        // The settings subpages, health and billing take indexes 0 to 14 in registration order.
        val item9 = ParentRouteContent(navController, 0)
        RememberBlockState.addDestination(builder, settings2, item9)
        val settings3 = "settings/account"
        val item10 = ParentRouteContent(navController, 1)
        RememberBlockState.addDestination(builder, settings3, item10)
        val settings4 = "settings/appearance"
        val item11 = ParentRouteContent(navController, 2)
        RememberBlockState.addDestination(builder, settings4, item11)
        val settings5 = "settings/behaviour"
        val item12 = ParentRouteContent(navController, 3)
        RememberBlockState.addDestination(builder, settings5, item12)
        val settings6 = "settings/security"
        val item13 = ParentRouteContent(navController, 4)
        RememberBlockState.addDestination(builder, settings6, item13)
        val settings7 = "settings/server"
        val item14 = ParentRouteContent(navController, 5)
        RememberBlockState.addDestination(builder, settings7, item14)
        val settings8 = "settings/profiles"
        val item15 = ParentRouteContent(navController, 6)
        RememberBlockState.addDestination(builder, settings8, item15)
        val settings9 = "settings/backup"
        val item16 = ParentRouteContent(navController, 7)
        RememberBlockState.addDestination(builder, settings9, item16)
        val settings10 = "settings/feedback"
        val item17 = ParentRouteContent(navController, 8)
        RememberBlockState.addDestination(builder, settings10, item17)
        val settings11 = "settings/admin-feedback"
        val item18 = ParentRouteContent(navController, 9)
        RememberBlockState.addDestination(builder, settings11, item18)
        val settings12 = "settings/about"
        val item19 = ParentRouteContent(navController, 10)
        RememberBlockState.addDestination(builder, settings12, item19)
        val settings13 = "settings/danger"
        val item20 = ParentRouteContent(navController, 11)
        RememberBlockState.addDestination(builder, settings13, item20)
        val health = "health"
        val item21 = ParentRouteContent(navController, 12)
        RememberBlockState.addDestination(builder, health, item21)
        val settings14 = "settings/billing"
        val item22 = ParentRouteContent(navController, 13)
        RememberBlockState.addDestination(builder, settings14, item22)
        val settings15 = "settings/billing/manage"
        val item23 = ParentRouteContent(navController, 14)
        RememberBlockState.addDestination(builder, settings15, item23)
        // The {childId} argument is filled by NavCallbacks as "child/" plus the id, and this route
        // takes the last index, 15.
        val child = "child/{childId}"
        val item = ParentRouteContent(navController, 15)
        RememberBlockState.addDestination(builder, child, item)
    }
}
