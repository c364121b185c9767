/*
 * Builds the events screen body as a composable lambda and invokes it once with zero padding,
 * which the lambda ignores. EventsScreenContent wraps the incoming ReportsUiState in a State and
 * hands it to refreshJob. refreshJob reads the loading flag and the selected filter from that
 * State and passes it down to each row. Chip selections go back to the view model through
 * setEventAppFilter. The event list arrives already filtered, so this code only chooses what to
 * show.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import app.ui.compose.EmptyState
import app.ui.compose.LoadingState
import app.ui.compose.ChipGroups.singleChipGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp
import app.R

// Body of the events screen: app filter chips (when there are apps), then loading, empty or event list.
fun refreshJob(
    refreshJob1: List<Pair<String, String>>,
    onFeedbackVisible: AppUsageViewModel,
    refreshJob2: List<EventItem>,
    state: State<ReportsUiState>,
): @Composable (PaddingValues) -> Unit = { _ ->
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pairs are (key, display label), and the chip row is left out when there are none. Each
        // chip's label is the matching pair's second value; a key with no matching pair shows the
        // key itself. For example, apps [("k1","Maps")] give options [null, "k1"], and "k1" is
        // labelled Maps.
        if (refreshJob1.isNotEmpty()) {
            // A null option stands for "no app filter".
            singleChipGroup(
                listOf(null) + refreshJob1.map { it.first },
                state.value.selectedEventAppFilter,
                onFeedbackVisible::setEventAppFilter,
                { key: String? -> Text(refreshJob1.firstOrNull { it.first == key }?.second ?: key.orEmpty()) },
                Modifier.padding(
                    horizontal = Spacing.defaultSpacing
                ),
            )
        }

        // Loading takes priority, so while it is true only LoadingState shows, even if events are
        // present.
        if (state.value.loading) {
            LoadingState()
        } else if (refreshJob2.isEmpty()) {
            // This branch runs only when not loading and the filtered list is empty, so a filter
            // that matches nothing also lands here.
            EmptyState(
                title = stringResource(R.string.reports_empty_title),
                subtitle = stringResource(R.string.reports_empty_subtitle)
            )
        } else {
            // Fills the rest of the column, with default padding around the list and small gaps
            // between rows.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.defaultSpacing),
                verticalArrangement = Arrangement.spacedBy(Spacing.small)
            ) {
                // The same State is handed down so every row reads the current calendar type from
                // it.
                eventItems(refreshJob2, state)
            }
        }
    }
}

// The events route's body, from the already filtered events and the app chips.
@Composable
fun EventsScreenContent(
    events: List<EventItem>,
    viewModel: AppUsageViewModel,
    apps: List<Pair<String, String>>,
    state: ReportsUiState,
) {
    // rememberUpdatedState keeps one State across recompositions and sets its value to each new
    // state, so reads of state.value inside the lambda see the latest.
    refreshJob(apps, viewModel, events, rememberUpdatedState(state))(PaddingValues(0.dp))
}
