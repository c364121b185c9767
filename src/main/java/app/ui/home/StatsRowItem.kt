/*
 * Shows two equal-width metric tiles side by side as a lazy-list item. One holds the total time
 * not using, formatted as a duration, and the other the number of blocked attempts. Both are read
 * from the shared report state.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.reports.ReportsUiState
import app.reports.durationText
import app.theme2.Spacing
import app.ui.compose.MetricTile
import app.ui.compose.currentLocale
import app.util.NumberFormatter

internal class StatsRowItem(
    private val state: State<ReportsUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top,
        ) {
            // Reading state.value during composition subscribes this row to the state, so new
            // totals recompose it. The weight(1f) on both tiles splits the width left after the
            // small gap evenly.
            MetricTile(
                label = stringResource(R.string.home_not_using_metric),
                value = state.value.totalMs.durationText(),
                modifier = Modifier.weight(1f),
            )
            // The count is formatted with the current locale, so its digits and grouping follow
            // that locale.
            MetricTile(
                label = stringResource(R.string.home_blocked_attempts_metric),
                value = NumberFormatter.format(state.value.blockedAttempts, currentLocale()),
                modifier = Modifier.weight(1f),
            )
        }
    }
}
