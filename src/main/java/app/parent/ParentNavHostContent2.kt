/*
 * Lays out the parent screen as a row: an optional navigation menu beside a NavHost that fills the
 * remaining width. The menu appears only when both enabled and expanded are true. The NavHost
 * graph comes from AppNavGraph and is remembered by its inputs, so it is rebuilt only when one of
 * them changes.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.settings.NavGraphHelpers
import app.ui.parent.ParentViewModel

private class ParentNavHostContent2(
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val title: String,
    private val options: List<ParentNavOption>,
    private val selectedOption: androidx.navigation.NavHostController,
    private val selectedLabel: String,
    private val uiState: State<ParentDashboardUiState>,
    private val viewModel: ParentViewModel,
    private val onDismiss: () -> Unit,
    private val isLoading: Boolean
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the bottom part of the passed padding is applied; the top and side padding are not
        // used.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = padding.calculateBottomPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (enabled) {
                if (expanded) {
                    // This is remembered per nav controller, so recomposition reuses the same
                    // callback object.
                    val onSelectOption = remember(selectedOption) {
                        NavCallbacks(selectedOption, 1)
                    }
                    NavGraphHelpers.NavigationMenu(
                        title = title,
                        options = options,
                        onSelectOption = onSelectOption
                    )
                }
            }
            // With weight 1f the NavHost takes whatever width the menu leaves, or the whole row
            // when the menu is hidden.
            val appNavGraphPadding = Modifier.weight(1f)
            // The keys include uiState, which is the State holder itself. A change in its value
            // therefore does not rebuild the graph; only a new holder or a change in another key
            // does.
            val onRuleChanged = remember(
                viewModel,
                onDismiss,
                selectedOption,
                isLoading,
                uiState
            ) {
                AppNavGraph(
                    uiState = uiState,
                    viewModel = viewModel,
                    onBack = onDismiss,
                    selectedProfileId = selectedOption,
                    isLoading = isLoading
                )
            }
            // The controller passed as selectedOption drives navigation, and selectedLabel names
            // the start destination.
            androidx.navigation.compose.NavHost(
                navController = selectedOption,
                startDestination = selectedLabel,
                modifier = appNavGraphPadding,
                route = null,
                sizeTransform = null,
                builder = onRuleChanged
            )

        }
    }
}
