package ui.parent.overrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import launcher.LazyListBuilder

// ─── Override List (top-level LazyColumn) ───────────────────────────

/** Scrollable list that makes up the body of [OverridesScreen]. */
class OverridesListContent(
    private val uiState: androidx.compose.runtime.State<OverridesUiState>,
    private val viewModel: LimitsViewModel,
    private val showAppPicker: MutableState<Boolean>,
    private val showConfirmDialog: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    /**
     * The padding argument is not applied here; the list uses its own contentPadding instead.
     */
    @Composable
    override fun invoke(
        padding: PaddingValues
    ) {
        // Takes the screen's picker and confirm-dialog states rather than their values, so the
        // builder works on the same state objects that OverridesScreen checks.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = LazyListBuilder(viewModel, showAppPicker, uiState, showConfirmDialog, 3)
        )
    }
}
