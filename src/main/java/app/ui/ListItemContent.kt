package app.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.controls.ControlsScreen
import app.parent.ControlsViewModel

/** The "controls/limits" route: the global rules of the active profile. */
object ListItemContent {

    /** A null [viewModel] takes the route's own from Hilt. */
    @JvmStatic
    @Composable
    fun content(onBack: () -> Unit, onOpenPaywall: () -> Unit, viewModel: ControlsViewModel?) {
        ControlsScreen(onBack, onOpenPaywall, viewModel ?: hiltViewModel())
    }
}
