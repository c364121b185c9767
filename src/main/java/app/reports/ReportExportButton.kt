/*
 * Builds a full-width outlined button as a lazy-list item whose label embeds the number of events
 * in range.
 */
package app.reports

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R

/**
 * State is passed unread and dereferenced inside the lambda, so the label follows later state
 * changes on recomposition.
 */
internal fun reportExportButton(
    onClick: () -> Unit,
    state: State<ReportsUiState>
): @Composable LazyItemScope.() -> Unit = {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        content = { Text(stringResource(R.string.parent_reports_make_rules_all_events_title, state.value.allRangeEvents.size)) }
    )
}
