package app.parent

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/** The "health" route: the setup-health checklist. */
object ErrorContent {

    /** A null [viewModel] takes the route's own from Hilt. */
    @JvmStatic
    @Composable
    fun content(onBack: () -> Unit, viewModel: SetupHealthViewModel?) {
        SetupHealthScreen(onBack, viewModel ?: hiltViewModel())
    }
}
