/*
 * Renders the app-usage card body: a small title, a medium gap, then either an empty-state message
 * or a bar chart of per-app usage. The branch is chosen from the current state each time the
 * column composes.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing

internal fun reportListSection(
    state: State<ReportsUiState>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.padding(Spacing.large), Arrangement.Top,
        Alignment.Start
    ) {
        Text(
            stringResource(
                R.string.title_app_usage
            ),
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(Spacing.medium))
        // take(10) keeps the first ten entries in list order, so with twelve entries the last two
        // are dropped, while a list of three passes through whole.
        if (state.value.perApp.isEmpty()) {
            Text(
                stringResource(
                    R.string.app_usage_empty
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // Only the top ten apps are charted.
            appUsageBars(
                data = state.value.perApp.take(10),
                state = null
            )
        }
    }
}
