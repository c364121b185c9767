package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.LoadingState
import launcher.LauncherActionLambda

/**
 * The state objects are held rather than their values, so each read happens during composition and
 * sees current values.
 */
class RulesEditorContent(
    private val uiState: State<RulesEditorUiState>,
    private val viewModel: AppRulesViewModel,
    private val isEditing: MutableState<Boolean>
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // While loading, the list is not built at all, so no item composes until loading ends.
        if (uiState.value.loading) {
            LoadingState()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                content = {
                    LauncherActionLambda(viewModel, uiState, isEditing, 4).invoke(this)
                }
            )
        }
    }
}
