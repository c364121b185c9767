package app.navigation

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Registers route content lambdas (scope, back-stack entry, composer, changed flags) on a nav graph. */
object RememberBlockState {

    /** Adds [route] to [builder]; [content] draws the destination each time it composes. */
    fun addDestination(builder: NavGraphBuilder, route: String, content: Function4<Any?, Any?, Any?, Any?, Any?>) {
        builder.composable(route) { entry -> content(this, entry, currentComposer, 0) }
    }
}
