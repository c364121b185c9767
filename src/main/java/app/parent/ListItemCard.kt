package app.parent

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The "controls/apps" route: the apps list, whose rows open the rules editor of their package
 * through [onOpenApp]. A null [viewModel] takes the route's own from Hilt.
 */
@Composable
fun ButtonLabelContent(onOpenApp: (String) -> Unit, onBack: () -> Unit, viewModel: AppListViewModel?) {
    AppsListScreen({ entry -> onOpenApp(entry.packageName) }, onBack, viewModel ?: hiltViewModel())
}
