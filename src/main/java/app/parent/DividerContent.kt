package app.parent

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/** The "controls/apps/{packageName}" route: the rules editor of one package. */
object DividerContent {

    /** A null [viewModel] takes the route's own from Hilt, which reads packageName from the route. */
    @JvmStatic
    @Composable
    fun content(onBack: () -> Unit, viewModel: AppRulesViewModel?) {
        RulesEditorScreen(onBack, viewModel ?: hiltViewModel())
    }
}
