/*
 * Renders the daily totals card body: a small title, a medium spacer, then a bar chart fed the
 * whole daily series from the reports state.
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

internal fun reportTotalsSection(
    state: State<ReportsUiState>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.padding(Spacing.large), Arrangement.Top,
        Alignment.Start
    ) {
        Text(
            stringResource(
                R.string.title_daily_totals
            ),
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(Spacing.medium))
        // Unlike the app-usage section, no empty check or limit is applied here, so whatever daily
        // holds, including an empty list, goes straight to dailyBarChart with a null state.
        dailyBarChart(
            data = state.value.daily,
            state = null
        )
    }
}
