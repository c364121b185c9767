package app.util3

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.parent.ControlsHubScreen
import ui.parent.overrides.LimitsViewModel

/** The "controls" route of the parent nav host. */
object RememberBlockState {

    /** Draws the controls hub; a null [viewModel] takes the route's own from Hilt. */
    @JvmStatic
    @Composable
    fun content(
        onOpenApps: () -> Unit,
        onOpenLimits: () -> Unit,
        onOpenOverrides: () -> Unit,
        viewModel: LimitsViewModel?,
    ) {
        ControlsHubScreen(onOpenApps, onOpenLimits, onOpenOverrides, viewModel ?: hiltViewModel())
    }
}
