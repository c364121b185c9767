/*
 * Chooses between a loading indicator and the scrolling family list for the home screen body.
 * LazyColumnContent builds the list content from the shared UI state, the callbacks, the view
 * model, the coroutine scope and the loading flag. That content is remembered, so the same
 * instance is reused across recompositions while its keys are unchanged. The loading check reads
 * the current state value on each recomposition, so a change in loading swaps the whole body
 * between spinner and list.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.LoadingState
import app.ui.home.LazyColumnContent
import kotlinx.coroutines.CoroutineScope

private class FamilyHomeContent(
    private val uiState: State<FamilyHomeUiState>,
    private val onAddClick: () -> Unit,
    private val viewModel: ParentViewModel,
    private val onNameChange: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onLogout: () -> Unit,
    private val isLoading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading uiState.value here subscribes this composable to the state, so a change in
        // loading triggers recomposition.
        if (uiState.value.loading) {
            LoadingState()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                content =
                    // isLoading is deliberately not a key
                    remember(uiState, onAddClick, viewModel, onNameChange, coroutineScope, onLogout) {
                        LazyColumnContent(
                            uiState = uiState,
                            onAddClick = onAddClick,
                            viewModel = viewModel,
                            onNameChange = onNameChange,
                            coroutineScope = coroutineScope,
                            onLogout = onLogout,
                            isLoading = isLoading,
                        )
                    },
            )
        }
    }
}
