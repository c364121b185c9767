/*
 * Lays out the global rules screen as one scrolling list of six cards in a fixed order: walkie,
 * camera and mic, quick toggles, category limits, spare learning and location. Every card gets the
 * same view model and shared UI state; only the walkie, camera and category cards also receive
 * expandedGroup, one nullable group holder they share.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme2.Spacing

/**
 * The body [LazyColumn] for [GlobalRulesScreen].
 */
@Composable
fun globalRulesListContent(
    innerPadding: PaddingValues,
    uiState: State<GlobalRulesUiState>,
    viewModel: ControlsViewModel,
    expandedGroup: MutableState<GlobalRuleGroup?>,
) {
    // The scaffold's innerPadding pads the list itself, contentPadding adds default spacing inside
    // the scroll area, and spacedBy puts medium gaps between cards.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // ── Walkie card ───────────────────────────────────────────
        item {
            // These three cards share one expandedGroup holder, which stores at most one group
            // value at a time.
            WalkieRulesCard(
                viewModel = viewModel,
                expandedGroup = expandedGroup,
                uiState = uiState,
            )
        }

        // ── Camera & mic access ────────────────────────────────────
        item {
            CameraRulesCard(
                viewModel = viewModel,
                expandedGroup = expandedGroup,
                uiState = uiState,
            )
        }

        // ── Quick toggles ─────────────────────────────────────────
        item {
            // Quick toggles, spare learning and location take no expandedGroup, so they stay
            // outside that shared state.
            QuickTogglesCard(
                viewModel = viewModel,
                uiState = uiState,
            )
        }

        // ── Category limits ───────────────────────────────────────
        item {
            CategoryRulesCard(
                viewModel = viewModel,
                expandedGroup = expandedGroup,
                uiState = uiState,
            )
        }

        // ── Spare Learning blocks ──────────────────────────────────
        item {
            SpareLearningCard(
                viewModel = viewModel,
                uiState = uiState,
            )
        }

        // ── Location requisition ──────────────────────────────────
        item {
            LocationRequisitionCard(
                viewModel = viewModel,
                uiState = uiState,
            )
        }
    }
}
